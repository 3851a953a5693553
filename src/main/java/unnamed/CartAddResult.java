/*
 * Parses the reply to adding to the cart. A missing StatusInfo throws JSONException, and a missing
 * CartCount gives 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 加入购物车的回复: 状态与购物车中的商品件数
 */
public final class CartAddResult
{
	public ActionResult status;
	public int cartCount;

	public CartAddResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		cartCount = json.optInt("CartCount");
	}
}

/*
 * Parses one favorite list entry. Action is required, so a missing or non-object Action throws
 * JSONException; the other fields default to empty or zero.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 收藏列表中的一个商品
 */
public final class FavListItem implements java.io.Serializable
{
	public String name;
	public double price;
	public String imageUrl;
	public long itemId;
	public ActionItem action;    // 点击时打开的商品

	public FavListItem(JSONObject json) throws org.json.JSONException
	{
		name = json.optString("Name");
		price = json.optDouble("Price", 0);
		imageUrl = json.optString("Image");
		itemId = json.optLong("ItemID");
		action = new ActionItem(json.getJSONObject("Action"));
	}
}

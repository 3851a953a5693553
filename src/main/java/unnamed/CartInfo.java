/*
 * Parses the cart's checkout data. Receiver and CheckoutAction are optional and stay null when
 * absent. Groups is kept as the raw JSONArray and is required, so the constructor throws
 * JSONException without it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车的结算: 结算号, 默认的收货地址与各店铺的商品 (Groups: 商品, 配送方式, 可选的优惠券)
 */
public final class CartInfo
{
	public String cartId;
	public String orderIdentity;    // 防止重复提交
	public String symbol;
	public boolean hasSavedAddress; // 用户有收货地址
	public ReceiverInfo receiver;   // 订单的收货地址, 没有时为null
	public ActionItem checkoutAction;
	public JSONArray groups;

	public CartInfo(JSONObject json) throws org.json.JSONException
	{
		cartId = json.optString("CartID");
		orderIdentity = json.optString("OrderIdentity");
		symbol = json.optString("Symbol");
		hasSavedAddress = json.optBoolean("HasReceiver");
		// optJSONObject is checked first, so the getJSONObject call that follows cannot throw.
		if (json.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(json.getJSONObject("Receiver"));
		if (json.optJSONObject("CheckoutAction") != null)
			checkoutAction = new ActionItem(json.getJSONObject("CheckoutAction"));
		groups = json.getJSONArray("Groups");
	}
}

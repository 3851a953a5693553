/*
 * Parses an order item and lists of them: string fields default to empty and numbers to 0, and the
 * action list is never null.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 订单中的一件商品; 订单详情中没有商品 (product为null) 的一行是合计
 */
public final class OrderItem
{
	public String orderId;         // 订单号
	public long itemId;
	public String name;
	public String spec;            // 规格
	public String imageUrl;
	public String price;           // 单价, 如"￥29.90"
	public int quantity;
	public String badgeText;       // 商品图上的标记, 可为""
	public ActionItem product;     // 打开商品页
	public ArrayList<ActionItem> actions;

	public OrderItem(JSONObject json)
	{
		orderId = json.optString("OID");
		itemId = json.optLong("ItemID");
		name = json.optString("Name");
		spec = json.optString("Spec");
		imageUrl = json.optString("Image");
		price = json.optString("Price");
		quantity = json.optInt("Quantity");
		badgeText = json.optString("Badge");
		// has() decides: a missing Product key leaves product null.
		product = json.has("Product") ? new ActionItem(json.optJSONObject("Product")) : null;
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}

	/**
	 * Accepts a null array and then returns an empty list; otherwise it keeps array order, reading
	 * each element with optJSONObject.
	 */
	public static ArrayList<OrderItem> parseList(org.json.JSONArray array)
	{
		ArrayList<OrderItem> list = new ArrayList<OrderItem>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new OrderItem(array.optJSONObject(i)));
		return list;
	}
}

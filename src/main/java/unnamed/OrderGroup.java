/*
 * Parses one order in the order list: text fields default to empty strings and numbers to 0, and
 * the item and action arrays go through the shared parseList helpers.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的订单中的一个订单: 店铺, 状态, 商品, 总价与功能项 (至多两个按钮)
 */
public final class OrderGroup
{
	public String title;           // 店铺名
	public String statusText;      // 如"待付款"
	public CouponChoice.Value totalPrice;
	public int count;              // 商品件数
	public long ownerUid;          // 卖家
	public ArrayList<OrderItem> items;
	public ArrayList<ActionItem> actions;

	public OrderGroup(JSONObject json)
	{
		title = json.optString("Title");
		statusText = json.optString("StatusText");
		// optJSONObject gives null when TotalPrice is missing, and that null is passed to
		// CouponChoice.Value.
		totalPrice = new CouponChoice.Value(json.optJSONObject("TotalPrice"));
		count = json.optInt("Count");
		ownerUid = json.optLong("OwnerUID");
		items = OrderItem.parseList(json.optJSONArray("Items"));
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}

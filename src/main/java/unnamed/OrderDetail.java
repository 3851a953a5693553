/*
 * Parses an order detail object: Items become OrderItem rows, and the optional Payment and
 * Shipping objects fill their holders.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 订单详情的列表: 商品与最后的合计行, 金额, 配送方式与收货人
 */
public final class OrderDetail
{
	public ArrayList<OrderItem> items;
	public Payment payment = new Payment();
	public Shipping shipping = new Shipping();

	public OrderDetail(JSONObject json)
	{
		items = OrderItem.parseList(json.optJSONArray("Items"));
		JSONObject p = json.optJSONObject("Payment"), s = json.optJSONObject("Shipping");
		// Without a Payment or Shipping object the holder fields keep their empty-string defaults,
		// so callers never get null for them.
		if (p != null) {
			payment.total = p.optString("Total");
			payment.discount = p.optString("Discount");
			payment.freight = p.optString("Freight");
		}
		if (s != null) {
			shipping.method = s.optString("Method");
			shipping.address = s.optString("Address");
		}
	}

	public static final class Payment
	{
		public String total = "";
		public String discount = "";
		public String freight = "";
	}

	public static final class Shipping
	{
		public String method = "";
		/**
		 * optString never returns null here, so missing keys also give "".
		 */
		public String address = "";    // 收货人, 电话与地址
	}
}

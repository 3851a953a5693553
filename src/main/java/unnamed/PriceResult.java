/*
 * Parses the buy-now price reply; Promotion and Shipping may be absent, in which case the count is
 * 0 and each value object is built from null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 立即购买的价格: 促销的优惠与运费
 */
public final class PriceResult
{
	public ActionResult status;
	/**
	 * Both holders are created up front, so the constructor only fills their fields.
	 */
	public Promotion promotion = new Promotion();
	public Shipping shipping = new Shipping();

	public PriceResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONObject p = json.optJSONObject("Promotion");
		promotion.count = p == null ? 0 : p.optInt("Count");
		promotion.discount = new CouponChoice.Value(p == null ? null : p.optJSONObject("Discount"));
		JSONObject s = json.optJSONObject("Shipping");
		shipping.fee = new CouponChoice.Value(s == null ? null : s.optJSONObject("Fee"));
	}

	public static final class Promotion
	{
		public int count;
		public CouponChoice.Value discount;
	}

	public static final class Shipping
	{
		public CouponChoice.Value fee;
	}
}

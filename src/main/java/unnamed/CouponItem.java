/*
 * Parses one coupon entry from JSON; missing numbers become zero and missing strings become empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一张优惠券: 名称, 面额, 有效期; state为0时是送给用户待接受的优惠券
 */
public final class CouponItem implements java.io.Serializable
{
	public int logId;            // 用户的这张券的编号
	public String name;
	public double amount;
	public String endDate;
	public int state;
	public ActionItem action;    // 点击时打开, 可为null

	public CouponItem(JSONObject json)
	{
		logId = json.optInt("LogID");
		name = json.optString("Name");
		amount = json.optDouble("Amount", 0);
		endDate = json.optString("EndDate");
		state = json.optInt("State");
		// The Action is built only when the key exists. A present but non-object Action passes
		// null to the ActionItem constructor.
		action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
	}
}

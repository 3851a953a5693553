/*
 * Parses the draw result. StatusInfo is required, and data is null unless a Data key exists, which
 * must then hold an object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 凭券号领取优惠券的结果: 状态与领到的优惠券
 */
public final class DrawCouponResponse
{
	public ActionResult status;
	public CouponItem data;

	public DrawCouponResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		data = json.has("Data") ? new CouponItem(json.getJSONObject("Data")) : null;
	}
}

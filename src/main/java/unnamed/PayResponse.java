/*
 * Reads the payment reply; StatusInfo is required, while a missing PayInfo or SignKey becomes an
 * empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 支付请求的回复: 交给支付服务的订单信息与验证结果用的签名
 */
public final class PayResponse
{
	public ActionResult status;
	public String payInfo;
	public String signKey;

	public PayResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		payInfo = json.optString("PayInfo");
		signKey = json.optString("SignKey");
	}
}

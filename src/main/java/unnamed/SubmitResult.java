/*
 * Parses the order-submit reply. StatusInfo is required, NeedPay defaults to false and TIDs to an
 * empty string, and PayTypeList goes to ActionItem.parseList even when absent.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 提交订单的结果: 订单号 (以","分隔), 是否需要付款与可选的支付方式 (种类为支付方式)
 */
public final class SubmitResult
{
	public ActionResult status;
	public boolean needsPay;
	public String tids;
	public ArrayList<ActionItem> payTypes;

	public SubmitResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		needsPay = json.optBoolean("NeedPay");
		tids = json.optString("TIDs");
		payTypes = ActionItem.parseList(json.optJSONArray("PayTypeList"));
	}
}

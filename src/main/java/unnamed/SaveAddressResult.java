/*
 * StatusInfo is required; a missing ID is read as 0 instead of failing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 新增收货地址的回复: 状态与新地址的编号
 */
public final class SaveAddressResult
{
	public ActionResult status;
	public long id;

	public SaveAddressResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		id = json.optLong("ID");
	}
}

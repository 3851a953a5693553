/*
 * Keeps only the reply status; a missing StatusInfo object makes the constructor throw
 * JSONException.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 修改密码的返回
 */
public final class PasswordEditResponse
{
	public ActionResult status;

	public PasswordEditResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
	}
}

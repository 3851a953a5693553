/*
 * Parses the login reply. StatusInfo is required and throws when missing; LoginStr defaults to an
 * empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 登录的返回
 */
public final class LoginResponse
{
	public ActionResult status;
	public String loginStr;

	public LoginResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		loginStr = json.optString("LoginStr");
	}
}

/*
 * Parses the sign-up reply: a missing StatusInfo throws JSONException, while a missing login
 * string, user name or password becomes empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 自动注册的返回
 */
public final class RegResult
{
	public ActionResult result;
	public String loginStr;
	public String userName;
	public String password;

	public RegResult(JSONObject json) throws org.json.JSONException
	{
		result = new ActionResult(json.getJSONObject("StatusInfo"));
		loginStr = json.optString("LoginStr");
		userName = json.optString("UserName");
		password = json.optString("Password");
	}
}

/*
 * Login-check reply. StatusInfo must exist or the constructor throws, while the user id, name and
 * token default to empty strings when absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 登录检查 (/weshop/login/WsUserLoginCheck) 的回复: 商城的用户
 */
public final class ShopLoginResponse
{
	public ActionResult status;
	public String userId;
	public String userName;
	public String userToken;

	public ShopLoginResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		userId = json.optString("UserID");
		userName = json.optString("UserName");
		userToken = json.optString("UserToken");
	}
}

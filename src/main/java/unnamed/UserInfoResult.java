/*
 * Parses the user-info reply. StatusInfo is required and the other strings default to empty. A
 * shop card is built only when a ShopInfo object is present.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 用户信息 (/weshop/user/WsUserInfo) 的回复: 状态, 名字, 头像, 是否隐藏帐号管理, 收藏的店铺的名片
 */
public final class UserInfoResult implements java.io.Serializable
{
	public ActionResult status;
	public String userName;
	public String imageUrl;
	public String hideAccount;     // "1" 设置中不显示帐号管理, "0" 显示
	public ShopInfo shopInfo;      // 没有店铺时为null

	public UserInfoResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		userName = json.optString("UserName");
		imageUrl = json.optString("Avatar");
		hideAccount = json.optString("HideAccount");
		if (json.optJSONObject("ShopInfo") != null) {
			shopInfo = new ShopInfo();
			// A ShopInfo without a "Shop" object throws JSONException here.
			shopInfo.shop = new FriendItem(json.getJSONObject("ShopInfo").getJSONObject("Shop"));
		}
	}

	/**
	 * 店铺: 店主与店铺的名片
	 */
	public static final class ShopInfo implements java.io.Serializable
	{
		public FriendItem shop;
	}
}

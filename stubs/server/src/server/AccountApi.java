/*
 * Stand-in for the app's backend, account part: log in, change the password and the user name,
 * check for updates (against the version the user registered with) and log out. Accounts are the
 * ones ShopServer keeps by login string; the newest version is in data/account.json.
 */
package server;

import org.json.JSONObject;

import java.util.Map;

public class AccountApi implements ShopServer.Api
{
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "userLogin": {
			for (JSONObject account : server.users.values())
				if (account.getString("UserName").equals(q.getOrDefault("u", ""))
						&& account.getString("Password").equals(q.getOrDefault("p", "")))
					return ShopServer.status(true, "登录成功").put("LoginStr", account.getString("LoginStr"));
			return ShopServer.status(false, "用户名或密码错误");
		}
		case "userPswEdit":
			if (user == null)
				return ShopServer.status(false, "请先登录");
			if (!user.getString("Password").equals(q.getOrDefault("OldPassWord", "")))
				return ShopServer.status(false, "原密码错误");
			if (q.getOrDefault("NewPassWord", "").isEmpty())
				return ShopServer.status(false, "新密码不能为空");
			user.put("Password", q.get("NewPassWord"));
			return ShopServer.status(true, "密码修改成功");
		case "userNameEdit": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			String name = q.getOrDefault("NewUserName", "");
			if (!user.getString("UserName").equals(q.getOrDefault("UserName", "")))
				return ShopServer.status(false, "当前用户名不正确");
			if (name.isEmpty())
				return ShopServer.status(false, "新用户名不能为空");
			for (JSONObject account : server.users.values())
				if (account != user && account.getString("UserName").equals(name))
					return ShopServer.status(false, "该用户名已被使用");
			user.put("UserName", name);
			return ShopServer.status(true, "用户名修改成功");
		}
		case "update": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			JSONObject latest = server.data.getJSONObject("update");
			if (compare(latest.getString("Version"), user.optString("DevName", "0")) <= 0)
				return ShopServer.status(false, "已是最新版本");
			return ShopServer.status(true, "").put("Version", latest.get("Version")).put("Date", latest.get("Date"))
					.put("DownloadUrl", latest.get("DownloadUrl"));
		}
		case "wsUserLogout": {
			if (user == null)
				return ShopServer.status(false, "未登录");
			// the account stays, under a new login string that only a new log in hands out
			server.users.remove(q.get("LoginStr"));
			user.put("LoginStr", java.util.UUID.randomUUID().toString().replace("-", ""));
			server.users.put(user.getString("LoginStr"), user);
			return ShopServer.status(true, "已退出登录");
		}
		case "notifyState": { // the module page of kind 260: the state of the app's background notices
			boolean on = q.getOrDefault("State", "").equals("1");
			return ShopServer.status(true, "").put("Title", "消息通知").put("Html", "<html><body><p>"
					+ (user == null ? "" : user.getString("UserName") + "，") + "后台通知" + (on ? "已开启，新消息会及时提醒您。" : "已关闭，可在设置中开启。")
					+ "</p></body></html>");
		}
		default:
			return null;
		}
	}

	/** compares dotted version numbers */
	private static int compare(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0)
				return d;
		}
		return 0;
	}
}

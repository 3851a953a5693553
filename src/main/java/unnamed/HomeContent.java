/*
 * Parses the home page reply and refuses a failed one: when StatusInfo reports no success, the
 * constructor throws a JSONException carrying the server's message, so callers get either a
 * complete object or an exception. Actions and menu come from ActionItem.parseList, and groups
 * from each Groups element in order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页内容: 功能项, 分组, 启动画面
 */
public class HomeContent
{
	public ArrayList<ActionItem> actions;     // 首页的功能项
	public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
	public ArrayList<ActionItem> menu;        // 菜单栏的功能项
	public AdInfo splash;                     // 启动画面
	public String pageUrl;                    // 首页页面, 可为空
	public boolean hideAccount;               // 设置中隐藏帐号管理
	public boolean badgeEnabled;              // 显示未读消息数
	public int style;                         // 首页样式
	public int badgeCount;                    // 未读消息数

	public HomeContent(JSONObject json) throws org.json.JSONException
	{
		ActionResult status = new ActionResult(json.getJSONObject("StatusInfo"));
		if (!status.success)
			throw new org.json.JSONException(status.message);
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
		menu = ActionItem.parseList(json.optJSONArray("Menu"));
		JSONArray array = json.optJSONArray("Groups");
		for (int i = 0; array != null && i < array.length(); i++)
			groups.add(new ActionGroup(array.getJSONObject(i)));
		// A missing Splash object is replaced by an empty one, so splash is never null.
		splash = new AdInfo(json.optJSONObject("Splash") == null ? new JSONObject() : json.getJSONObject("Splash"));
		pageUrl = json.optString("PageUrl");
		hideAccount = json.optBoolean("HideAccount");
		badgeEnabled = json.optBoolean("BadgeEnabled");
		style = json.optInt("Style");
		// The unread count is read from the MessageCount key.
		badgeCount = json.optInt("MessageCount");
	}
}

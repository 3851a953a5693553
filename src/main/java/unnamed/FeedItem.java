/*
 * Builds one feed entry from JSON: optString turns missing strings into empty ones, link is null
 * without a Link object, and the click action comes from DetailData.action on the Action key.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 个人主页的一项: 头像, 名字, 内容, 图片, 时间, 转发的动态 (可为null), 点击时打开的功能项
 */
public final class FeedItem
{
	public String avatarUrl;
	public String name;
	public String content;
	public String imageUrl;
	public String time;
	public FeedLink link;
	public ActionItem action;

	public FeedItem(JSONObject json)
	{
		avatarUrl = json.optString("Avatar");
		name = json.optString("Name");
		content = json.optString("Content");
		imageUrl = json.optString("Image");
		time = json.optString("Time");
		link = json.optJSONObject("Link") == null ? null : new FeedLink(json.optJSONObject("Link"));
		action = DetailData.action(json, "Action");
	}
}

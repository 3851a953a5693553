/*
 * Fills one latest-message row from JSON with opt getters, so missing keys become 0 or empty
 * strings; a missing ID reads as 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 最新消息列表的一行: 与一个用户的对话, id为对方的用户ID
 */
public final class LastMessage
{
	public long id;
	public String title;        // 对方的名字
	public int unreadCount;     // 对方发来的未读消息数
	public String summary;      // 最后一条消息
	public String time;
	public String avatarUrl;

	public LastMessage(JSONObject json)
	{
		id = json.optLong("ID");
		title = json.optString("Title");
		unreadCount = json.optInt("Unread");
		summary = json.optString("Summary");
		time = json.optString("Time");
		avatarUrl = json.optString("Avatar");
	}
}

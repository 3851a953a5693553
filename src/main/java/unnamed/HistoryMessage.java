/*
 * Holds one chat message; the no-argument constructor leaves id 0, empty strings and imageId 0,
 * and the JSON constructor fills every field with opt calls, so missing keys give the same
 * defaults.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 对话中的一条消息; id为0的是列表顶端"更早的消息"一行
 */
public final class HistoryMessage
{
	public long id;
	public boolean isSelf;          // 自己发出的
	public String avatarUrl = "";   // 发出者的头像
	public String content = "";
	public String time = "";        // 发出的时间, 为空时不显示
	public long imageId;            // 消息中的图片, 0为没有

	public HistoryMessage()
	{
	}

	public HistoryMessage(JSONObject json)
	{
		id = json.optLong("ID");
		isSelf = json.optBoolean("IsSelf");
		avatarUrl = json.optString("Avatar");
		content = json.optString("Content");
		time = json.optString("Time");
		imageId = json.optLong("ImageID");
	}
}

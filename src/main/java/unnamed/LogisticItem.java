/*
 * Holds one logistics record read from JSON; a missing Time or Content key gives an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 物流的一条记录: 时间 ("yyyy-MM-dd HH:mm:ss") 与内容; dateLabel由LogisticDateRefresher填写
 */
public final class LogisticItem
{
	public String time;
	public String content;
	public String dateLabel = "";

	public LogisticItem(JSONObject json)
	{
		time = json.optString("Time");
		content = json.optString("Content");
	}
}

/*
 * Reads one image of a conversation. A missing ID becomes 0 and a missing Time becomes an empty
 * string, which ZoomTime shows unchanged.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 对话中的一张图片: id为消息中的imageId, 发出者的名字与时间
 */
public final class ZoomItem
{
	public long id;
	public String imageUrl;
	public String name;
	public ZoomTime time;

	public ZoomItem(JSONObject json)
	{
		id = json.optLong("ID");
		imageUrl = json.optString("Url");
		name = json.optString("Name");
		time = new ZoomTime(json.optString("Time"));
	}
}

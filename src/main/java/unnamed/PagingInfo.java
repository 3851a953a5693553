/*
 * Reads paging fields from JSON; each missing field becomes 0 or an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 分页: 当前页, 总页数, 对话中最新一条消息的时间
 */
public final class PagingInfo
{
	public int currentPage;
	public int total;
	public String lastTime;

	public PagingInfo(JSONObject json)
	{
		currentPage = json.optInt("CurrentPage");
		total = json.optInt("PageCount");
		lastTime = json.optString("LastTime");
	}
}

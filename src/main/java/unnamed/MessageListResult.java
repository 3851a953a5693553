/*
 * Parses one page of messages. StatusInfo is required, and paging and the unread count come from
 * the same top-level object. Each Messages row becomes a LastMessage or a HistoryMessage depending
 * on the constructor flag, and Images rows become ZoomItems.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一页消息: 对话的消息 (HistoryMessage, 新的在前) 或最新消息列表的行 (LastMessage); 对话中的图片, 未读消息总数
 */
public final class MessageListResult
{
	public ActionResult pageState;
	/**
	 * Raw list: for one result its elements are either all LastMessage or all HistoryMessage,
	 * chosen by last.
	 */
	public ArrayList messages = new ArrayList();
	public ArrayList<ZoomItem> images = new ArrayList<ZoomItem>();
	public PagingInfo paging;
	public int unreadCount;

	/**
	 * @param last
	 *            最新消息列表的一页
	 */
	public MessageListResult(JSONObject json, boolean last) throws org.json.JSONException
	{
		pageState = new ActionResult(json.getJSONObject("StatusInfo"));
		paging = new PagingInfo(json);
		// A missing or non-numeric MessageCount reads as 0.
		unreadCount = json.optInt("MessageCount");
		JSONArray rows = json.optJSONArray("Messages");
		for (int i = 0; rows != null && i < rows.length(); i++)
			messages.add(last ? new LastMessage(rows.optJSONObject(i)) : new HistoryMessage(rows.optJSONObject(i)));
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++)
			images.add(new ZoomItem(pictures.optJSONObject(i)));
	}
}

/*
 * Keeps the raw query string and extracts toUID; prefixing "?" lets Uri parse the string as a
 * query.
 */
package unnamed;

import android.net.Uri;

/**
 * 对话的请求: 功能项的参数 ("&toUID=对方的用户ID"), 发送时附在请求中; lastId为对方的用户ID, 载入对话时用
 */
public final class MessageRequest
{
	public String query;
	public String toUserId;

	public MessageRequest(String query)
	{
		this.query = query;
		toUserId = Uri.parse("?" + query).getQueryParameter("toUID");
	}
}

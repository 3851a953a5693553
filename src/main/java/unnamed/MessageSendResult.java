/*
 * Parses a send reply; the Message object is read, and required, only when StatusInfo reports
 * success, otherwise item stays null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 发送消息的回复: 状态, 成功时发出的消息
 */
public final class MessageSendResult
{
	public ActionResult status;
	public HistoryMessage item;

	public MessageSendResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		if (status.success)
			item = new HistoryMessage(json.getJSONObject("Message"));
	}
}

package unnamed;

import org.json.JSONObject;

/**
 * 发表评论的回复: 状态与发表的评论
 */
public final class QueryResponse
{
	public ActionResult status;
	public CommentItem2 comment;

	public QueryResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		if (json.optJSONObject("Comment") != null)
			comment = new CommentItem2(json.getJSONObject("Comment"));
	}
}

/*
 * Parses a query or comment reply: StatusInfo is required, Options go to CatalogOption.parseList,
 * and comment stays null unless a Comment object is present.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 查询或发表评论的回复: 状态, 查到的选项 (/action/Catalog), 发表的评论
 */
public final class QueryResponse
{
	public ActionResult status;
	public ArrayList<CatalogOption> options;
	public ItemComment comment;

	public QueryResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		options = CatalogOption.parseList(json.optJSONArray("Options"));
		if (json.optJSONObject("Comment") != null)
			comment = new ItemComment(json.getJSONObject("Comment"));
	}
}

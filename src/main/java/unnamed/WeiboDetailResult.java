/*
 * Parses one page of a post's likes or comments. The status is required, the rows sit under
 * Data.List, and paging is read from the top-level object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 动态的赞或评论的一页: 状态, 行, 分页
 */
public final class WeiboDetailResult
{
	public ActionResult status;
	public Data data;
	public PagingInfo paging;

	public WeiboDetailResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		data = new Data(ItemDetailData.part(json, "Data"));
		paging = new PagingInfo(json);
	}

	public static final class Data
	{
		public DetailPage list;

		Data(JSONObject json)
		{
			list = new DetailPage(ItemDetailData.part(json, "List"));
		}
	}
}

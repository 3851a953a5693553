/*
 * Parses one page of comments. StatusInfo is required. When Paging is present, PageCount and
 * CurrentPage are required, and hasMore holds while the current page is below the count: page 2 of
 * 3 gives true, and page 3 of 3 gives false. Without Paging, count and index stay 0 and hasMore
 * stays false.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 评论的一页: 状态, 页码, 评论
 */
public final class CommentListResponse
{
	public ActionResult status;
	public Page page = new Page();
	public ArrayList<ItemComment> items = new ArrayList<ItemComment>();

	public CommentListResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONObject paging = json.optJSONObject("Paging");
		if (paging != null) {
			page.count = paging.getInt("PageCount");
			page.index = paging.getInt("CurrentPage");
			page.hasMore = page.index < page.count;
		}
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ItemComment(array.getJSONObject(i)));
	}

	/**
	 * 总页数, 这一页的页码, 后面是否还有
	 */
	public static final class Page
	{
		public int count;
		public int index;
		public boolean hasMore;
	}
}

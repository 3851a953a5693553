/*
 * Parses one page of the favourites list from JSON: the status, the page numbers and the items,
 * each built as a FavListItem in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 收藏列表的一页: 状态, 页数与商品
 */
public final class FavListResponse implements java.io.Serializable
{
	public ActionResult status;
	public int currentPage;
	public int pageCount;
	public ArrayList<FavListItem> items = new ArrayList<FavListItem>();

	public FavListResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		currentPage = json.optInt("CurrentPage", 1);
		pageCount = json.optInt("PageCount");
		JSONArray array = json.optJSONArray("Items");
		// A missing Items array leaves items empty rather than failing the parse.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FavListItem(array.getJSONObject(i)));
	}
}

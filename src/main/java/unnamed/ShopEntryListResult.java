/*
 * Parses one page of shop entries. StatusInfo is required, a missing Items array leaves items
 * empty, and paging is built only when Paging exists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商户列表的一页: 状态, 各项, 页码 (可无)
 */
public final class ShopEntryListResult
{
	public ActionResult status;
	public ArrayList<ShopEntry> items = new ArrayList<ShopEntry>();
	public Paging paging;

	public ShopEntryListResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// The null check sits in the loop condition, so a missing array runs zero iterations.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ShopEntry(array.getJSONObject(i)));
		JSONObject page = json.optJSONObject("Paging");
		if (page != null) {
			paging = new Paging();
			// Once Paging is present, both keys are required and a missing one throws.
			paging.currentPage = page.getInt("CurrentPage");
			paging.pageCount = page.getInt("PageCount");
		}
	}

	/**
	 * 当前页与总页数
	 */
	public static final class Paging implements java.io.Serializable
	{
		public int currentPage;
		public int pageCount;
	}
}

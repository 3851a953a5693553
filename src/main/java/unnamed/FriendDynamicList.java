/*
 * Parses one page of friend activity: StatusInfo is required, and Paging is optional but, when
 * present, must hold both CurrentPage and PageCount, since getInt throws otherwise. Each Items
 * element becomes a FriendItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 好友动态的一页: 状态, 页码, 各条 (新的在前)
 */
public final class FriendDynamicList implements java.io.Serializable
{
	public ActionResult status;
	public ShopEntryListResult.Paging paging = new ShopEntryListResult.Paging();
	public ArrayList<FriendItem> items = new ArrayList<FriendItem>();

	public FriendDynamicList(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("Paging");
		// Without a Paging object the default Paging is kept unchanged.
		if (page != null) {
			paging.currentPage = page.getInt("CurrentPage");
			paging.pageCount = page.getInt("PageCount");
		}
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FriendItem(array.getJSONObject(i)));
	}
}

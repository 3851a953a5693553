/*
 * Parses one page of nearby shops. StatusInfo is required, and the optional Paging reuses
 * ShopEntryListResult.Paging. Missing Items and Districts arrays leave their lists empty. Actions
 * go to ActionItem.parseList even when the array is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 附近门店的一页: 状态, 页码, 门店 (近的在前), 可选的地区, 页面的功能项
 */
public final class ShopListResult implements java.io.Serializable
{
	public ActionResult status;
	public ShopEntryListResult.Paging paging;
	public ArrayList<ShopDetail> items = new ArrayList<ShopDetail>();
	public ArrayList<CityItem> districts = new ArrayList<CityItem>();
	public ArrayList<ActionItem> actions;

	public ShopListResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("Paging");
		if (page != null) {
			paging = new ShopEntryListResult.Paging();
			// Once Paging is present, both page counters are required.
			paging.currentPage = page.getInt("CurrentPage");
			paging.pageCount = page.getInt("PageCount");
		}
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ShopDetail(array.getJSONObject(i)));
		array = json.optJSONArray("Districts");
		for (int i = 0; array != null && i < array.length(); i++)
			districts.add(new CityItem(array.getJSONObject(i)));
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}

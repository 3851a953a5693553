/*
 * Parses one page of detail rows plus the number of the next page.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一页赞或评论: 行, 下一页的页码 (没有下一页时为null)
 */
public final class DetailPage
{
	public ArrayList<DetailItem> items = new ArrayList<DetailItem>();
	public Integer nextPage;

	public DetailPage(JSONObject json)
	{
		JSONArray rows = json.optJSONArray("Items");
		for (int i = 0; rows != null && i < rows.length(); i++)
			items.add(new DetailItem(rows.optJSONObject(i)));
		// nextPage is null only when the key is absent; a present non-numeric value becomes 0.
		nextPage = json.has("NextPage") ? Integer.valueOf(json.optInt("NextPage")) : null;
	}
}

/*
 * Parses one page of a topic or photo list. The topic and photo lists start empty and fill only
 * from arrays that are present.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 专题或图片的一页: 状态, 标题, 页数, 专题或图片, 可选的功能项 (如排序)
 */
public final class TopicListResult
{
	public ActionResult result;
	public String title;
	public int pageCount;
	public ArrayList<TopicItem> topics = new ArrayList<TopicItem>();
	public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	public ArrayList<ActionItem> actions;

	public TopicListResult(JSONObject json) throws org.json.JSONException
	{
		// getJSONObject throws when StatusInfo is absent, so the whole parse fails.
		result = new ActionResult(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		// A missing PageCount counts as one page.
		pageCount = json.optInt("PageCount", 1);
		JSONArray array = json.optJSONArray("Topics");
		for (int i = 0; array != null && i < array.length(); i++)
			topics.add(new TopicItem(array.getJSONObject(i)));
		array = json.optJSONArray("Photos");
		for (int i = 0; array != null && i < array.length(); i++)
			photos.add(new PhotoItem(array.getJSONObject(i)));
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}

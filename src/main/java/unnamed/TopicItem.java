/*
 * Reads one topic from JSON. The image and title default to empty strings, the actions come from
 * ActionItem.parseList, and the detail comes from the "Detail" object.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个专题: 图片, 标题, 打开它的功能项
 */
public class TopicItem
{
	public String imageUrl;
	public String title;
	public ArrayList<ActionItem> actions;
	public TopicDetail detail;      // 详情: 地点

	public TopicItem(JSONObject json)
	{
		imageUrl = json.optString("Image");
		title = json.optString("Title");
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
		detail = new TopicDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}
}

/*
 * Reads one picture entry from JSON; each missing field becomes an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一张图片: 点击时网格显示它的图片
 */
public class PhotoItem
{
	public String id;
	public String url;
	public String title;

	public PhotoItem(JSONObject json)
	{
		id = json.optString("ID");
		url = json.optString("Url");
		title = json.optString("Title");
	}
}

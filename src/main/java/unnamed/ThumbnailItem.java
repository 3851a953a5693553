/*
 * Reads one thumbnail from JSON; a missing "Image" or "Title" key becomes an empty string, as
 * optString gives.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 相关商品的缩略图: 图片, 名称, 点击时打开的功能项
 */
public final class ThumbnailItem
{
	public String imageUrl;
	public String title;
	public ActionItem action;

	public ThumbnailItem(JSONObject json)
	{
		imageUrl = json.optString("Image");
		title = json.optString("Title");
		action = DetailData.action(json, "Action");
	}
}

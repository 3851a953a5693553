/*
 * Parses a forwarded post shown inside a feed entry; each field is read with optString, so a
 * missing key gives an empty string, not null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一项中转发的动态: 标题, 摘要, 图片, 赞数, 评论数
 */
public final class FeedLink
{
	public String title;
	public String summary;
	public String imageUrl;
	public String source;
	public String detail;

	public FeedLink(JSONObject json)
	{
		title = json.optString("Title");
		summary = json.optString("Summary");
		imageUrl = json.optString("Image");
		source = json.optString("Source");
		detail = json.optString("Detail");
	}
}

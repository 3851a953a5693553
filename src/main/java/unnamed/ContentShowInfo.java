/*
 * Parses one page of content. StatusInfo is required, and a missing one throws JSONException; the
 * text and number fields fall back to empty strings or zero.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 内容页的一页
 */
public final class ContentShowInfo
{
	public ActionResult result;
	public String title;
	public String html;        // 这一页的内容
	public int page;           // 这一页的页码
	public int pageCount;
	public String orgUrl;      // 原网页的地址, 可为空
	public java.util.ArrayList<ActionItem> actions;   // 页面中"action:序号"链接打开的功能项

	public ContentShowInfo(JSONObject json) throws org.json.JSONException
	{
		result = new ActionResult(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		html = json.optString("Html");
		page = json.optInt("CurrentPage");
		pageCount = json.optInt("PageCount");
		orgUrl = json.optString("OrgUrl");
		// When Actions is absent, parseList receives null.
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}

/*
 * Parses a module page reply: the StatusInfo object is required and throws JSONException when
 * absent, while the other fields fall back to defaults.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 模块页: html页面, 或本地显示的功能项与背景
 */
public final class PageResult implements java.io.Serializable
{
	public ActionResult result;
	public String html;                  // 非空时在WebView中显示
	public int backgroundColor;          // 0为不设置
	public String url;                   // 背景图片
	public String title;
	public ArrayList<ActionItem> items;  // 本地显示的功能项

	public PageResult(JSONObject json) throws org.json.JSONException
	{
		result = new ActionResult(json.getJSONObject("StatusInfo"));
		html = json.optString("Html");
		// Read as hex through a long, so "FF336699" gives 4281558681, which the int cast wraps to
		// the ARGB value 0xFF336699; an absent key gives 0.
		backgroundColor = (int) Long.parseLong(json.optString("BackgroundColor", "0"), 16);
		url = json.optString("BackgroundUrl");
		title = json.optString("Title");
		items = ActionItem.parseList(json.optJSONArray("Items"));
	}
}

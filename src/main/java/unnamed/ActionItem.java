/*
 * Describes one action: its type, which picks the page to open, plus ids, request parameters, URL
 * and display flags. An item is built either from a JSON object or empty and then filled field by
 * field. parseList turns a JSON array into a list of items. Items are Serializable, and the router
 * puts them into Intent extras.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个功能项: 种类与打开它所需的参数
 */
public class ActionItem implements java.io.Serializable
{
	public int actionType;         // 种类
	public int actionId;
	public int zoneId;
	public String sourceId = "";
	public String actionParam = "";   // 附加的请求参数, 以"&"开头
	public String url = "";
	public String serverId = "";   // 服务器地址, 为空时取设置server_url
	public String extra = "";      // 提交的表单内容, 以"&"开头
	public String name = "";
	public String title = "";
	public String imageUrl = "";   // 图标地址
	public int cacheTime;          // 缓存秒数, 负数不缓存
	public boolean keepInHistory;  // 打开的页面是否留在历史中
	public boolean selected;       // 多个功能项中默认打开的一项
	public boolean checked;        // 订单的功能项: 用户已确认
	public boolean enabled;        // 订单详情下方的第二个功能项点过后记为false
	public int kind;               // 下拉列表中的箭头: 10 向上, 11 向下
	public int displayMode;        // 内容页: 1 一直显示工具栏
	public int uiControl;          // 支付: 付款后页面返回的结果
	public boolean isComment;      // 评价: 发表为商品的评论 (页面返回结果222), 否则评价订单 (60235)
	public WebModeInfo webModeInfo = new WebModeInfo(new JSONObject());  // 网页模式 (种类2) 的显示方式
	public AdInfo advInfo;         // 网页模式的广告图, 可为null

	public ActionItem()
	{
	}

	public ActionItem(JSONObject json)
	{
		// extra, checked and enabled are not read here, so they keep their field defaults: empty,
		// false and false.
		actionType = json.optInt("Type");
		actionId = json.optInt("ActionID");
		zoneId = json.optInt("ZID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		url = json.optString("Url");
		serverId = json.optString("ServerID");
		name = json.optString("Name");
		// Title falls back to name when the key is absent; for example, {"Name":"Cart"} gives the
		// title "Cart".
		title = json.optString("Title", name);
		imageUrl = json.optString("Icon");
		cacheTime = json.optInt("CacheTime");
		keepInHistory = json.optBoolean("KeepInHistory");
		kind = json.optInt("Kind");
		displayMode = json.optInt("DisplayMode");
		uiControl = json.optInt("UIControl");
		isComment = json.optBoolean("IsComment");
		selected = json.optBoolean("Selected");
		// The default web mode info comes from an empty object and is replaced only when "WebMode"
		// holds an object; advInfo stays null without "Ad".
		if (json.optJSONObject("WebMode") != null)
			webModeInfo = new WebModeInfo(json.optJSONObject("WebMode"));
		if (json.optJSONObject("Ad") != null)
			advInfo = new AdInfo(json.optJSONObject("Ad"));
	}

	/**
	 * 解析功能项列表
	 */
	public static ArrayList<ActionItem> parseList(JSONArray array)
	{
		ArrayList<ActionItem> list = new ArrayList<ActionItem>();
		// The null check sits in the loop condition, so a null array gives an empty list rather
		// than an exception.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new ActionItem(array.optJSONObject(i)));
		return list;
	}
}

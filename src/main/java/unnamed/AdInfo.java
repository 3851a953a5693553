/*
 * Parses an ad image, its click mode and the actions it can open; a missing "Actions" array gives
 * an empty list, and missing strings give empty text.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 启动画面 (广告图): 图片, 点击方式与点击打开的功能项
 */
public class AdInfo implements java.io.Serializable
{
	public String imageUrl;
	public int linkMode;        // 0: 点击打开第一个功能项
	public ArrayList<ActionItem> actions;

	public AdInfo(JSONObject json)
	{
		imageUrl = json.optString("ImageUrl");
		linkMode = json.optInt("LinkMode");
		actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}

/*
 * Serializable list entry parsed from JSON. Images and Action are required and throw JSONException
 * when missing, while Title and Price are optional.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商户列表中的一项: 图片, 标题, 价格 (可无), 点击时打开的功能项
 */
public final class ShopEntry implements java.io.Serializable
{
	public ArrayList<String> images = new ArrayList<String>();
	public String title;
	public Price price;
	public ActionItem action;

	public ShopEntry(JSONObject json) throws org.json.JSONException
	{
		JSONArray array = json.getJSONArray("Images");
		for (int i = 0; i < array.length(); i++)
			images.add(array.getString(i));
		title = json.optString("Title");
		// Presence is checked first, so an absent Price gives null rather than 0.
		price = json.has("Price") ? new Price(json.getDouble("Price")) : null;
		action = new ActionItem(json.getJSONObject("Action"));
	}
}

/*
 * Serializable shop-home page parsed from JSON. Only StatusInfo is required, text fields default
 * to empty strings, and categories and tags come from optional arrays.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 店铺首页: 状态, 店铺的名称, 图标与公告, 搜索商品的请求参数, 分类与标签
 */
public final class ShopHomeResult implements java.io.Serializable
{
	public ActionResult status;
	public String name;
	public String logo;
	public String notice;
	public String urlParams;     // 搜索商品时放在"?"之后
	public ArrayList<Category> categories = new ArrayList<Category>();
	public ArrayList<String> tags;

	public ShopHomeResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		name = json.optString("Name");
		logo = json.optString("Logo");
		notice = json.optString("Notice");
		urlParams = json.optString("UrlParams");
		JSONArray array = json.optJSONArray("Categories");
		for (int i = 0; array != null && i < array.length(); i++)
			categories.add(new Category(array.getJSONObject(i).getLong("ID"), array.getJSONObject(i).getString("Name")));
		// Tags are converted by ItemDetailData.strings, which receives null when the Tags array is
		// missing.
		tags = ItemDetailData.strings(json.optJSONArray("Tags"));
	}

	/**
	 * 商品的分类
	 */
	public static final class Category implements java.io.Serializable
	{
		public long id;
		public String name;

		public Category(long id, String name)
		{
			this.id = id;
			this.name = name;
		}
	}
}

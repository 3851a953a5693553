/*
 * Parses the commodity detail response into four sections and a thumbnail list. Each section is
 * read through ItemDetailData.part and parsed by its own nested class. Action and button entries
 * are optional. Text fields use optString, so missing ones become empty strings.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品详情 (CommodityDetailPageView) 的内容: 商品, 公告, 附加按钮, 店铺, 相关商品的缩略图
 */
public final class DetailData
{
	public Commodity commodity;
	public Notice notice;
	public Extra extra;
	public Store store;
	public ArrayList<ThumbnailItem> thumbnails = new ArrayList<ThumbnailItem>();

	public DetailData(JSONObject json)
	{
		// part is called for every section, so ItemDetailData.part decides what a missing section
		// yields.
		commodity = new Commodity(ItemDetailData.part(json, "Commodity"));
		notice = new Notice(ItemDetailData.part(json, "Notice"));
		extra = new Extra(ItemDetailData.part(json, "Extra"));
		store = new Store(ItemDetailData.part(json, "Store"));
		JSONArray array = json.optJSONArray("Thumbnails");
		// Thumbnails stay an empty list when the key is missing.
		for (int i = 0; array != null && i < array.length(); i++)
			thumbnails.add(new ThumbnailItem(array.optJSONObject(i)));
	}

	/**
	 * 一部分的功能项, 没有时为null
	 */
	static ActionItem action(JSONObject json, String name)
	{
		// Returns null both when the key is missing and when it holds a non-object value.
		return json.optJSONObject(name) == null ? null : new ActionItem(json.optJSONObject(name));
	}

	/**
	 * 商品: 文字为空时不显示, 图片至少有一张 (可为空的地址)
	 */
	public static final class Commodity
	{
		public String title;
		public String subtitle;
		public String description;
		public String originalPrice;
		public String price;
		public String discount;
		public String remark;
		public String[] pictures;
		public Button button;           // 主按钮, 可为null
		public ActionItem buttonAction; // 主按钮的功能项, 可为null

		Commodity(JSONObject json)
		{
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
			description = json.optString("Description");
			originalPrice = json.optString("OriginalPrice");
			price = json.optString("Price");
			discount = json.optString("Discount");
			remark = json.optString("Remark");
			JSONArray array = json.optJSONArray("Pictures");
			// Missing Pictures gives a zero-length array, so the loop never reads from the null
			// array.
			pictures = new String[array == null ? 0 : array.length()];
			for (int i = 0; i < pictures.length; i++)
				pictures[i] = array.optString(i);
			// has checks only that the key is present, so a Button value is expected to be a JSON
			// object.
			button = json.has("Button") ? new Button(json.optJSONObject("Button")) : null;
			buttonAction = action(json, "Action");
		}
	}

	/**
	 * 公告: 标题为空时不显示
	 */
	public static final class Notice
	{
		public String title;
		public String summary;
		public String detail;
		public ActionItem action;

		Notice(JSONObject json)
		{
			title = json.optString("Title");
			summary = json.optString("Summary");
			detail = json.optString("Detail");
			action = action(json, "Action");
		}
	}

	/**
	 * 附加的按钮
	 */
	public static final class Extra
	{
		public ActionItem action;
		public Button button;

		Extra(JSONObject json)
		{
			action = action(json, "Action");
			// As with the commodity button, a present Button key is expected to hold an object.
			button = json.has("Button") ? new Button(json.optJSONObject("Button")) : null;
		}
	}

	/**
	 * 店铺: 名称为空时不显示; 图标是程序中图片的名称或图片地址
	 */
	public static final class Store
	{
		public String name;
		public String logoUrl;
		public String iconName;
		public ActionItem action;

		Store(JSONObject json)
		{
			name = json.optString("Name");
			logoUrl = json.optString("Logo");
			// Logo and Icon are kept separately, and both default to empty strings.
			iconName = json.optString("Icon");
			action = action(json, "Action");
		}
	}

	/**
	 * 按钮: 样式0灰, 1红, 2蓝
	 */
	public static final class Button
	{
		public boolean visible;
		public String text;
		public boolean disabled;
		public int style;

		Button(JSONObject json)
		{
			// Missing booleans read as false, so a button without Visible or Disabled has visible
			// false and disabled false; a missing Style gives 0.
			visible = json.optBoolean("Visible");
			text = json.optString("Text");
			disabled = json.optBoolean("Disabled");
			style = json.optInt("Style");
		}
	}
}

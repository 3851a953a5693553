/*
 * Parses the item-detail reply into one serializable object with a nested class per section. Only
 * StatusInfo is required. Every other section goes through part, which turns a missing object into
 * an empty one, so absent fields fall back to opt defaults. Arrays are read with loops that treat
 * a missing array as empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品详情 (/weshop/item/WsItemDetails): 规格与SKU, 图片, 收藏者, 店铺与收藏店铺, 评论, 链接
 */
public final class ItemDetailData implements java.io.Serializable
{
	public ActionResult status;
	public Config config = new Config();
	public String param;               // 刷新详情时的请求参数
	public Collect collect = new Collect();
	public Goods goods = new Goods();
	public Pictures pictures = new Pictures();
	public ActionItem shareItem;
	public Detail detail = new Detail();
	public Shop shop = new Shop();
	public ShopLink shopLink = new ShopLink();
	public Comments data = new Comments();          // 最新的评论
	public ArrayList<Action> actions = new ArrayList<Action>();   // 页面下方的链接

	public ItemDetailData(JSONObject json) throws org.json.JSONException
	{
		// A missing or non-object StatusInfo throws JSONException, and no object is built.
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		config.loadDetail = part(json, "Config").optBoolean("LoadDetail");
		param = json.optString("Param");
		JSONObject collectJson = part(json, "Collect");
		collect.collected = collectJson.optBoolean("Collected");
		collect.cancelInfo = CollectInfo.parse(collectJson.optJSONObject("CancelInfo"));
		collect.collectInfo = CollectInfo.parse(collectJson.optJSONObject("CollectInfo"));
		JSONObject goodsJson = part(json, "Goods");
		goods.multiSpec = goodsJson.optBoolean("MultiSpec");
		goods.specs1 = strings(goodsJson.optJSONArray("Specs1"));
		goods.specs2 = strings(goodsJson.optJSONArray("Specs2"));
		JSONArray skus = goodsJson.optJSONArray("Skus");
		// The SKU array has the same length as the JSON array, so positions keep the specs layout.
		// For example, with 3 specs2 entries, first-row index 1 and second-row index 2 sit at
		// 1*3+2 = 5. A missing array gives zero SKUs.
		goods.skus = new Sku[skus == null ? 0 : skus.length()];
		// Entries that are not objects, such as JSON null, stay null and mark a combination that
		// does not exist; getJSONObject is reached only after that check.
		for (int i = 0; i < goods.skus.length; i++)
			if (skus.optJSONObject(i) != null)
				goods.skus[i] = new Sku(skus.getJSONObject(i));
		// Defaults apply when PriceInfo or its keys are missing: the symbol "￥" and a base price
		// of "0".
		goods.priceInfo.symbol = part(goodsJson, "PriceInfo").optString("Symbol", "￥");
		goods.priceInfo.basePrice = part(goodsJson, "PriceInfo").optString("BasePrice", "0");
		pictures.urls = strings(part(json, "Pictures").optJSONArray("Urls"));
		// shareItem stays null when the reply has no ShareItem object.
		if (json.optJSONObject("ShareItem") != null)
			shareItem = new ActionItem(json.getJSONObject("ShareItem"));
		JSONObject detailJson = part(json, "Detail");
		detail.isFavorite = detailJson.optBoolean("IsFavorite");
		detail.itemId = detailJson.optLong("ItemID");
		detail.groupId = detailJson.optLong("GroupID");
		detail.favCount = detailJson.optInt("FavCount");
		JSONArray favorites = detailJson.optJSONArray("Favorites");
		// A Favorites entry that is not an object makes getJSONObject throw, which aborts the
		// whole parse; Items and Actions entries behave the same way.
		for (int i = 0; favorites != null && i < favorites.length(); i++)
			detail.favorites.add(new FavItem(favorites.getJSONObject(i)));
		detail.shopUrl = detailJson.optString("ShopUrl");
		detail.title = detailJson.optString("Title");
		JSONObject shopJson = part(json, "Shop");
		shop.shopId = shopJson.optLong("ShopID");
		shop.uid = shopJson.optLong("UID");
		shop.profileUid = shopJson.optLong("ProfileUID");
		shop.name = shopJson.optString("Name");
		// The shop action is built even from an empty object when Action is absent, so shop.action
		// is non-null whenever parsing succeeds.
		shop.action = new ActionItem(part(shopJson, "Action"));
		shop.collect.params = part(shopJson, "Collect").optString("Params");
		shopLink.url = part(json, "ShopLink").optString("Url");
		shopLink.name = part(json, "ShopLink").optString("Name");
		// Comments come from Data.Items; a missing Data or Items leaves the list empty.
		JSONArray comments = part(json, "Data").optJSONArray("Items");
		for (int i = 0; comments != null && i < comments.length(); i++)
			data.items.add(new ItemComment(comments.getJSONObject(i)));
		JSONArray links = json.optJSONArray("Actions");
		for (int i = 0; links != null && i < links.length(); i++)
			actions.add(new Action(new ActionItem(links.getJSONObject(i))));
	}

	/**
	 * 一部分, 没有时为空
	 */
	static JSONObject part(JSONObject json, String name)
	{
		JSONObject part = json.optJSONObject(name);
		return part == null ? new JSONObject() : part;
	}

	/**
	 * A null array gives an empty list. Each element goes through optString, so a number 5 becomes
	 * "5".
	 */
	static ArrayList<String> strings(JSONArray array)
	{
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}

	public static final class Config implements java.io.Serializable
	{
		public boolean loadDetail;    // 回到页面时重新载入详情
	}

	/**
	 * 店铺的收藏状态
	 */
	public static final class Collect implements java.io.Serializable
	{
		public boolean collected;
		public CollectInfo cancelInfo;
		public CollectInfo collectInfo;
	}

	public static final class CollectInfo implements java.io.Serializable
	{
		public long id;

		/**
		 * Returns null for a missing object, so collect.cancelInfo and collect.collectInfo may be
		 * null after parsing.
		 */
		static CollectInfo parse(JSONObject json)
		{
			if (json == null)
				return null;
			CollectInfo info = new CollectInfo();
			info.id = json.optLong("ID");
			return info;
		}
	}

	/**
	 * 规格: 第一行specs1, 第二行specs2 (multiSpec时); skus按"第一行序号*specs2个数+第二行序号"排列, 没有的组合为null
	 */
	public static final class Goods implements java.io.Serializable
	{
		public boolean multiSpec;
		public ArrayList<String> specs1;
		public ArrayList<String> specs2;
		public Sku[] skus;
		public PriceInfo priceInfo = new PriceInfo();
	}

	public static final class Sku implements java.io.Serializable
	{
		public long skuId;
		public int stock;
		public String price;

		Sku(JSONObject json)
		{
			skuId = json.optLong("SkuID");
			stock = json.optInt("Stock");
			price = json.optString("Price");
		}
	}

	public static final class PriceInfo implements java.io.Serializable
	{
		public String symbol;       // 货币符号
		public String basePrice;    // 未选SKU时的单价
	}

	public static final class Pictures implements java.io.Serializable
	{
		public ArrayList<String> urls;
	}

	public static final class Detail implements java.io.Serializable
	{
		public boolean isFavorite;
		public long itemId;
		public long groupId;
		public int favCount;
		public ArrayList<FavItem> favorites = new ArrayList<FavItem>();   // 最近收藏的人, 最多6个
		public String shopUrl;
		public String title;
	}

	public static final class Shop implements java.io.Serializable
	{
		public long shopId;
		public long uid;            // 店主
		public long profileUid;     // 店主的主页
		public String name;
		public ActionItem action;   // 点击店铺名称时打开
		public ShopCollect collect = new ShopCollect();
	}

	public static final class ShopCollect implements java.io.Serializable
	{
		public String params;       // 取消收藏店铺的请求参数
	}

	public static final class ShopLink implements java.io.Serializable
	{
		public String url;
		public String name;
	}

	public static final class Comments implements java.io.Serializable
	{
		public ArrayList<ItemComment> items = new ArrayList<ItemComment>();
	}

	public static final class Action implements java.io.Serializable
	{
		public ActionItem item;

		Action(ActionItem item)
		{
			this.item = item;
		}
	}
}

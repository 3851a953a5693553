/*
 * Part of the server stand-in: the item pages. An item's details (specs, SKUs with stock and
 * price, pictures, its shop, favourers and comments) come from the "items" and "shops" data
 * (items.json) and from what users did; each user's cart, favourites, collected shops and
 * comments are kept in the account in memory. Also the login check of the shop's user.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class ItemApi implements ShopServer.Api
{
	private static final AtomicLong uids = new AtomicLong(3000);
	private final AtomicLong commentIds = new AtomicLong(1000);

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "wsItemDetails":
			return details(server, q, q.getOrDefault("ItemID", ""), user);
		case "wsUserLoginCheck":
			if (user == null)
				return ShopServer.status(false, "未登录");
			return ShopServer.status(true, "").put("UserID", uid(user)).put("UserName", user.get("UserName")).put("UserToken", user.get("LoginStr"));
		case "wsShopCartAdd":
		case "wsUserFavAdd":
		case "wsCommentAdd":
		case "wsCommentDel":
		case "wsShopCollect":
		case "wsShopCollectDel":
			if (user == null)
				return ShopServer.status(false, "请先登录");
			return change(server, page, q, user);
		default:
			return null;
		}
	}

	/** What a user does: add to the cart, favour an item, comment, collect a shop, and the undoing. */
	private JSONObject change(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "wsShopCartAdd": {
			String id = q.getOrDefault("ItemID", "");
			JSONObject item = server.data.getJSONObject("items").optJSONObject(id);
			if (item == null)
				return ShopServer.status(false, "商品不存在");
			long skuId = Long.parseLong(q.getOrDefault("SkuId", "-1"));
			int num = Integer.parseInt(q.getOrDefault("Num", "1")), stock = item.optInt("Stock");
			if (item.has("Skus")) {
				JSONObject sku = null;
				for (int i = 0; i < item.getJSONArray("Skus").length(); i++)
					if (item.getJSONArray("Skus").optJSONObject(i) != null && item.getJSONArray("Skus").getJSONObject(i).getLong("SkuID") == skuId)
						sku = item.getJSONArray("Skus").getJSONObject(i);
				if (sku == null)
					return ShopServer.status(false, "请选择商品规格");
				stock = sku.getInt("Stock");
			}
			JSONArray cart = list(user, "Cart");
			JSONObject line = null;
			int count = 0;
			for (int i = 0; i < cart.length(); i++) {
				JSONObject l = cart.getJSONObject(i);
				if (l.getString("ItemID").equals(id) && l.getLong("SkuID") == skuId)
					line = l;
				count += l.getInt("Num");
			}
			int had = line == null ? 0 : line.getInt("Num");
			if (num < 1 || had + num > stock)
				return ShopServer.status(false, "库存不足");
			if (line == null)
				cart.put(new JSONObject().put("ItemID", id).put("SkuID", skuId).put("Num", num));
			else
				line.put("Num", had + num);
			return ShopServer.status(true, "").put("CartCount", count + num);
		}
		case "wsUserFavAdd": {
			String id = q.getOrDefault("ItemId", "");
			if (!server.data.getJSONObject("items").has(id))
				return ShopServer.status(false, "商品不存在");
			JSONArray favorites = server.favorites(user);
			for (int i = 0; i < favorites.length(); i++)
				if (favorites.getString(i).equals(id))
					return ShopServer.status(false, "您已收藏过这件商品");
			favorites.put(id);
			return ShopServer.status(true, "收藏成功").put("Item", favourer(q, user, id));
		}
		case "wsCommentAdd": {
			String id = q.getOrDefault("ItemID", ""), content = q.getOrDefault("Content", "").trim();
			if (!server.data.getJSONObject("items").has(id))
				return ShopServer.status(false, "商品不存在");
			if (content.isEmpty())
				return ShopServer.status(false, "请输入评论内容");
			JSONObject comment = new JSONObject().put("CommentID", commentIds.incrementAndGet()).put("ItemID", id).put("Content", content)
					.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
					.put("ReplyID", Long.parseLong(q.getOrDefault("ReplyID", "0"))).put("ReplyUID", Long.parseLong(q.getOrDefault("ReplyUID", "0")));
			list(user, "Comments").put(comment);
			return ShopServer.status(true, "评论成功").put("Comment", comment(user, comment, user));
		}
		case "wsCommentDel": {
			JSONArray comments = list(user, "Comments");
			for (int i = 0; i < comments.length(); i++)
				if (comments.getJSONObject(i).getString("CommentID").equals(q.getOrDefault("CommentID", ""))) {
					comments.remove(i);
					return ShopServer.status(true, "已删除");
				}
			return ShopServer.status(false, "只能删除自己的评论");
		}
		default: { // collect a shop by its ID, or uncollect it by its ShopID
			boolean collect = page.equals("wsShopCollect");
			String shopId = q.getOrDefault(collect ? "ID" : "ShopID", "");
			if (!server.data.getJSONObject("shops").has(shopId))
				return ShopServer.status(false, "店铺不存在");
			JSONArray collects = list(user, "Collects");
			int at = -1;
			for (int i = 0; i < collects.length(); i++)
				if (collects.getString(i).equals(shopId))
					at = i;
			if (collect == (at >= 0))
				return ShopServer.status(false, collect ? "您已收藏过这个店铺" : "您没有收藏这个店铺");
			if (collect)
				collects.put(shopId);
			else
				collects.remove(at);
			JSONObject info = new JSONObject().put("ID", Long.parseLong(shopId));
			return ShopServer.status(true, "").put(collect ? "CollectInfo" : "CancelInfo", info);
		}
		}
	}

	/** An item's page as the user sees it: its favourers and its latest comments with the users' own. */
	private static JSONObject details(ShopServer server, Map<String, String> q, String id, JSONObject user) throws Exception
	{
		JSONObject item = server.data.getJSONObject("items").optJSONObject(id);
		if (item == null)
			return ShopServer.status(false, "商品不存在或已下架");
		String shopId = item.getString("Shop");
		JSONObject shop = server.data.getJSONObject("shops").getJSONObject(shopId);
		String symbol = "￥", base = String.format("%.2f", item.getDouble("Price"));
		JSONArray specs2 = item.optJSONArray("Specs2");
		JSONObject goods = new JSONObject().put("MultiSpec", specs2 != null && specs2.length() > 0)
				.put("Specs1", item.optJSONArray("Specs1") == null ? new JSONArray() : item.getJSONArray("Specs1"))
				.put("Specs2", specs2 == null ? new JSONArray() : specs2)
				.put("Skus", item.optJSONArray("Skus") == null ? new JSONArray() : item.getJSONArray("Skus"))
				.put("PriceInfo", new JSONObject().put("Symbol", symbol).put("BasePrice", base));
		// favourers: the users who favour it, then the seeded ones; the latest six are shown
		JSONArray favorites = new JSONArray();
		boolean favorite = false;
		for (JSONObject other : server.users.values())
			if (other.has("Favorites") && contains(other.getJSONArray("Favorites"), id)) {
				favorites.put(favourer(q, other, id));
				favorite |= other == user;
			}
		JSONArray seeded = item.optJSONArray("Favorers") == null ? new JSONArray() : item.getJSONArray("Favorers");
		int count = favorites.length() + seeded.length();
		for (int i = 0; i < seeded.length(); i++)
			favorites.put(new JSONObject().put("FavID", seeded.getJSONObject(i).getLong("UID") * 1000 + Long.parseLong(id))
					.put("UID", seeded.getJSONObject(i).get("UID")).put("Avatar", "http://" + q.get("Host") + seeded.getJSONObject(i).getString("Avatar")));
		while (favorites.length() > 6)
			favorites.remove(6);
		// comments: the seeded ones and the users', newest first, three at most
		List<JSONObject> comments = new ArrayList<JSONObject>();
		JSONArray seededComments = item.optJSONArray("Comments");
		for (int i = 0; seededComments != null && i < seededComments.length(); i++)
			comments.add(comment(null, seededComments.getJSONObject(i), user));
		for (JSONObject author : server.users.values())
			for (int i = 0; author.has("Comments") && i < author.getJSONArray("Comments").length(); i++)
				if (author.getJSONArray("Comments").getJSONObject(i).getString("ItemID").equals(id))
					comments.add(comment(author, author.getJSONArray("Comments").getJSONObject(i), user));
		comments.sort((a, b) -> Long.compare(b.optLong("CommentID"), a.optLong("CommentID")));
		boolean collected = user != null && user.has("Collects") && contains(user.getJSONArray("Collects"), shopId);
		JSONObject shopInfo = new JSONObject().put("ID", Long.parseLong(shopId));
		return ShopServer.status(true, "").put("Config", new JSONObject().put("LoadDetail", item.optBoolean("LoadDetail")))
				.put("Param", "&ItemID=" + id).put("Goods", goods)
				.put("Collect", new JSONObject().put("Collected", collected).put("CancelInfo", shopInfo).put("CollectInfo", shopInfo))
				.put("Pictures", new JSONObject().put("Urls", item.getJSONArray("Pictures"))).put("ShareItem", shop.getJSONObject("ShareItem"))
				.put("Detail", new JSONObject().put("IsFavorite", favorite).put("ItemID", Long.parseLong(id)).put("GroupID", 0).put("FavCount", count)
						.put("Favorites", favorites).put("ShopUrl", shop.getString("Url")).put("Title", item.getString("Name")))
				.put("Shop", new JSONObject().put("ShopID", Long.parseLong(shopId)).put("UID", shop.get("UID")).put("ProfileUID", shop.get("ProfileUID"))
						.put("Name", shop.get("Name")).put("Action", shop.get("Action")).put("Collect", new JSONObject().put("Params", "&ShopID=" + shopId)))
				.put("ShopLink", shop.getJSONObject("Link")).put("Actions", shop.getJSONArray("Actions"))
				.put("Data", new JSONObject().put("Items", new JSONArray(comments.subList(0, Math.min(3, comments.size())))));
	}

	/** A comment as a reader sees it; author null for a seeded one */
	static JSONObject comment(JSONObject author, JSONObject c, JSONObject reader) throws Exception
	{
		if (author == null)
			return new JSONObject(c.toString()).put("UserID", c.getLong("UID")).put("HomepageUID", c.getLong("UID"));
		return new JSONObject().put("CommentID", c.getLong("CommentID")).put("UserID", uid(author)).put("HomepageUID", uid(author))
				.put("UserName", author.getString("UserName")).put("Avatar", "/img/message.png").put("Time", c.getString("Time"))
				.put("Content", c.getString("Content")).put("Badge", 0).put("CanDelete", author == reader)
				.put("ParentID", c.getLong("ReplyID")).put("ReplyCount", c.optInt("ReplyCount"));
	}

	/** A user's favourite of an item as its favourers strip shows it: the favourite's id, the user, the avatar's whole address */
	static JSONObject favourer(Map<String, String> q, JSONObject user, String itemId) throws Exception
	{
		return new JSONObject().put("FavID", uid(user) * 1000 + Long.parseLong(itemId)).put("UID", uid(user))
				.put("Avatar", "http://" + q.get("Host") + "/img/message.png");
	}

	/** A user's number, given on first need */
	static long uid(JSONObject user) throws Exception
	{
		synchronized (user) {
			if (!user.has("UID"))
				user.put("UID", uids.incrementAndGet());
			return user.getLong("UID");
		}
	}

	static boolean contains(JSONArray array, String value)
	{
		for (int i = 0; i < array.length(); i++)
			if (value.equals(array.optString(i)))
				return true;
		return false;
	}

	static JSONArray list(JSONObject user, String name) throws Exception
	{
		if (!user.has(name))
			user.put(name, new JSONArray());
		return user.getJSONArray(name);
	}
}

/*
 * Part of the server stand-in: the shop pages. A shop's home (its name, logo, notice, categories
 * and tags) from the "shops" data, its items searched by category, tag or keyword a page at a
 * time from the "items" data (items.json, as ItemApi reads them), an item's comments (all, or the
 * user's own) and the user's comments on every item a page at a time, and approving a comment.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ShopApi implements ShopServer.Api
{
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "wsindex": {
			String id = q.getOrDefault("shopId", "");
			JSONObject shop = server.data.getJSONObject("shops").optJSONObject(id);
			if (shop == null)
				return ShopServer.status(false, "店铺不存在");
			return ShopServer.status(true, "").put("Name", shop.get("Name")).put("Logo", shop.optString("Logo"))
					.put("Notice", shop.optString("Notice")).put("UrlParams", "shopId=" + id)
					.put("Categories", shop.optJSONArray("Categories")).put("Tags", shop.optJSONArray("Tags"));
		}
		case "wsSearchItems": { // the shop's items in the category (0: all), with the tag and the keywords in the name
			String shopId = q.getOrDefault("shopId", ""), tag = q.getOrDefault("tag", ""), words = q.getOrDefault("keywords", "");
			long cid = Long.parseLong(q.getOrDefault("cid", "0"));
			if (!server.data.getJSONObject("shops").has(shopId))
				return ShopServer.status(false, "店铺不存在");
			JSONObject items = server.data.getJSONObject("items");
			List<String> ids = new ArrayList<String>();
			for (Iterator<String> keys = items.keys(); keys.hasNext();)
				ids.add(keys.next());
			ids.sort((a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b)));
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (String id : ids) {
				JSONObject item = items.getJSONObject(id);
				if (item.getString("Shop").equals(shopId) && (cid == 0 || item.optLong("Category") == cid)
						&& (tag.isEmpty() || item.has("Tags") && ItemApi.contains(item.getJSONArray("Tags"), tag))
						&& item.getString("Name").contains(words))
					found.add(new JSONObject().put("Title", item.get("Name")).put("Price", item.get("Price"))
							.put("Images", new JSONArray().put(item.get("Image")))
							.put("Action", new JSONObject().put("Type", 200001).put("Name", item.get("Name")).put("ActionParam", "&ItemID=" + id)));
			}
			return SocialApi.page(ShopServer.status(true, ""), found, q);
		}
		case "wsCommentList": // an item's comments, newest first; with "self=1" the user's own
		case "wsMyComments": { // the user's comments on every item
			boolean mine = page.equals("wsMyComments"), self = mine || q.getOrDefault("self", "").equals("1");
			String id = q.getOrDefault("ItemID", "");
			JSONObject item = server.data.getJSONObject("items").optJSONObject(id);
			if (mine ? user == null : item == null)
				return ShopServer.status(false, mine ? "请先登录" : "商品不存在");
			List<JSONObject> comments = new ArrayList<JSONObject>();
			JSONArray seeded = mine || self ? null : item.optJSONArray("Comments");
			for (int i = 0; seeded != null && i < seeded.length(); i++)
				comments.add(ItemApi.comment(null, seeded.getJSONObject(i), user));
			for (JSONObject author : server.users.values()) {
				JSONArray own = author.optJSONArray("Comments");
				for (int i = 0; own != null && (!self || author == user) && i < own.length(); i++)
					if (mine || own.getJSONObject(i).getString("ItemID").equals(id))
						comments.add(ItemApi.comment(author, own.getJSONObject(i), user));
			}
			comments.sort((a, b) -> Long.compare(b.optLong("CommentID"), a.optLong("CommentID")));
			return SocialApi.page(ShopServer.status(true, ""), comments, q);
		}
		case "wsCommentApproval": { // one more approval of a comment, seeded or a user's
			if (user == null)
				return ShopServer.status(false, "请先登录");
			List<JSONArray> lists = new ArrayList<JSONArray>();
			for (Iterator<String> ids = server.data.getJSONObject("items").keys(); ids.hasNext();)
				lists.add(server.data.getJSONObject("items").getJSONObject(ids.next()).optJSONArray("Comments"));
			for (JSONObject author : server.users.values())
				lists.add(author.optJSONArray("Comments"));
			for (JSONArray list : lists)
				for (int i = 0; list != null && i < list.length(); i++)
					if (list.getJSONObject(i).getString("CommentID").equals(q.getOrDefault("commentId", ""))) {
						JSONObject comment = list.getJSONObject(i);
						synchronized (comment) {
							comment.put("ReplyCount", comment.optInt("ReplyCount") + 1);
						}
						return ShopServer.status(true, "已赞");
					}
			return ShopServer.status(false, "评论不存在");
		}
		default:
			return null;
		}
	}
}

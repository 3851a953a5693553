/*
 * Stand-in for the app's backend, its list pages: pages of topics and the photos of a topic or of
 * a photo (the grids and the topic list), pages of a shop's entries, and taking an item off the
 * user's favourites. Seeded from stubs/server/data/lists.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ListApi implements ShopServer.Api
{
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "topicList":
			return topics(server.data, q);
		case "wsShopEntryList": { // a page of a shop's entries
			JSONArray entries = server.data.getJSONObject("shopEntries").optJSONArray(q.getOrDefault("ShopID", ""));
			if (entries == null)
				return ShopServer.status(false, "店铺不存在");
			List<Object> all = new ArrayList<Object>();
			for (int i = 0; i < entries.length(); i++)
				all.add(entries.get(i));
			int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int pages = (all.size() + size - 1) / size;
			if (current > pages)
				return ShopServer.status(false, "没有更多了");
			return ShopServer.status(true, "").put("Items", new JSONArray(all.subList((current - 1) * size, Math.min(all.size(), current * size))))
					.put("Paging", new JSONObject().put("CurrentPage", current).put("PageCount", pages));
		}
		case "wsUserFavDel": { // takes an item off the user's favourites
			if (user == null)
				return ShopServer.status(false, "请先登录");
			JSONArray favorites = server.favorites(user);
			for (int i = 0; i < favorites.length(); i++)
				if (favorites.getString(i).equals(q.get("ItemId"))) {
					favorites.remove(i);
					return ShopServer.status(true, "已取消收藏").put("Item", ItemApi.favourer(q, user, q.get("ItemId")));
				}
			return ShopServer.status(false, "该商品不在收藏中");
		}
		default:
			return null;
		}
	}

	/**
	 * The pictures of a photo (or the photo itself when it has none) by PhotoID, the photos of a
	 * topic by TopicID, or else a page of the topics of a Category, in the Sort order asked for.
	 */
	private static JSONObject topics(JSONObject data, Map<String, String> q) throws Exception
	{
		JSONArray photos = data.getJSONArray("photos"), rows = new JSONArray();
		String photoId = q.getOrDefault("PhotoID", ""), topicId = q.getOrDefault("TopicID", "");
		if (!photoId.isEmpty() || !topicId.isEmpty()) {
			JSONObject owner = photoId.isEmpty() ? find(data.getJSONArray("topics"), topicId) : find(photos, photoId);
			if (owner == null)
				return ContentApi.failure(photoId.isEmpty() ? "专题不存在" : "图片不存在");
			for (int i = 0; i < photos.length(); i++)
				if (photoId.isEmpty() ? topicId.equals(photos.getJSONObject(i).optString("Topic")) && !photos.getJSONObject(i).has("Parent")
						: photoId.equals(photos.getJSONObject(i).optString("Parent")))
					rows.put(photos.getJSONObject(i));
			if (rows.length() == 0 && !photoId.isEmpty())
				rows.put(owner);
			return ShopServer.status(true, "").put("Title", owner.getString("Title")).put("Photos", rows);
		}
		List<JSONObject> topics = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("topics");
		for (int i = 0; i < all.length(); i++)
			if (!q.containsKey("Category") || q.get("Category").equals(all.getJSONObject(i).optString("Category")))
				topics.add(all.getJSONObject(i));
		topics.sort((a, b) -> Integer.compare(a.optInt("ID"), b.optInt("ID")));
		if ("desc".equals(q.get("Sort")))
			Collections.reverse(topics);
		int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "15"));
		for (int i = (current - 1) * size; i < Math.min(topics.size(), current * size); i++) {
			JSONObject topic = topics.get(i);
			// its photos, then the topic's own actions (a place card); its place, if it has one
			JSONArray actions = new JSONArray().put(new JSONObject().put("Type", 103).put("Name", topic.get("Title"))
					.put("Url", "/list/TopicList.aspx").put("ActionParam", "&TopicID=" + topic.get("ID")));
			for (int a = 0; topic.has("Actions") && a < topic.getJSONArray("Actions").length(); a++)
				actions.put(topic.getJSONArray("Actions").get(a));
			rows.put(new JSONObject().put("Title", topic.get("Title")).put("Image", topic.get("Image")).put("Actions", actions)
					.put("Detail", new JSONObject().put("MapInfo", topic.optJSONObject("Place") == null ? new JSONObject() : topic.get("Place"))));
		}
		return ShopServer.status(true, "").put("Topics", rows).put("PageCount", Math.max(1, (topics.size() + size - 1) / size))
				.put("Actions", data.getJSONArray("topicActions"));
	}

	/** The entry of the array with the given "ID", or null */
	private static JSONObject find(JSONArray array, String id)
	{
		for (int i = 0; i < array.length(); i++)
			if (id.equals(array.optJSONObject(i).optString("ID")))
				return array.optJSONObject(i);
		return null;
	}
}

/*
 * Part of the server stand-in: the friends' feed and the nearby shops. The feed (WsFriendDynamic) is
 * what the users an account follows did, newest first: their comments on items (seeded in items.json
 * and made by accounts) and their posts and shared shops (data/social.json); an account follows the
 * data's "follows" until its own "Follows" says otherwise. The nearby shops (WsLocList) are the data's
 * "locations", by district and keyword, nearest to the request's Location first, a page at a time;
 * a shop's detail (wslocdetails) and its description page (WsLocPage) come from the same data.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SocialApi implements ShopServer.Api
{
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		JSONObject data = server.data, locations = data.getJSONObject("locations");
		switch (page) {
		case "wsFriendDynamic": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			return page(ShopServer.status(true, ""), feed(server, user), q);
		}
		case "wsLocList": {
			int district = Integer.parseInt(q.getOrDefault("DistrictID", "0"));
			String keyword = q.getOrDefault("Keyword", "");
			double[] here = location(q.getOrDefault("Location", ""));
			List<JSONObject> shops = new ArrayList<JSONObject>();
			JSONArray districts = new JSONArray().put(new JSONObject().put("ID", 0).put("Name", "全部地区"));
			for (java.util.Iterator<String> ids = locations.keys(); ids.hasNext();) {
				String id = ids.next();
				JSONObject loc = locations.getJSONObject(id);
				if (!contains(districts, loc.getInt("District")))
					districts.put(region(data, loc.getInt("District")));
				if ((district == 0 || loc.getInt("District") == district)
						&& (loc.getString("Title").contains(keyword) || loc.optString("Address").contains(keyword)))
					shops.add(shop(q, id, loc, here));
			}
			shops.sort((a, b) -> Double.compare(a.optDouble("Meters"), b.optDouble("Meters")));
			return page(ShopServer.status(true, ""), shops, q).put("Districts", districts).put("Actions", data.getJSONArray("aroundActions"));
		}
		case "wslocdetails": {
			String id = q.getOrDefault("locId", "");
			if (!locations.has(id))
				return ShopServer.status(false, "门店不存在");
			JSONObject loc = locations.getJSONObject(id);
			return ShopServer.status(true, "").put("ShopDetail", shop(q, id, loc, location(q.getOrDefault("Location", "")))
					.put("SubTitle", loc.optString("SubTitle")).put("Address", loc.optString("Address")).put("Phone", loc.optString("Phone"))
					.put("Promotion", loc.optString("Promotion")).put("DetailUrl", "http://" + q.get("Host") + "/weshop/shoploc/WsLocPage.aspx?locId=" + id));
		}
		case "wsLocPage": {
			JSONObject loc = locations.getJSONObject(q.getOrDefault("locId", ""));
			return new JSONObject().put("Html", "<html><body><h3>" + loc.getString("Title") + "</h3><p>" + loc.optString("Intro") + "</p></body></html>");
		}
		default:
			return null;
		}
	}

	/** What the followed users did, newest first */
	private static List<JSONObject> feed(ShopServer server, JSONObject user) throws Exception
	{
		JSONObject data = server.data, items = data.getJSONObject("items"), friends = data.getJSONObject("friends");
		JSONArray follows = user.has("Follows") ? user.getJSONArray("Follows") : data.getJSONArray("follows");
		List<JSONObject> feed = new ArrayList<JSONObject>();
		for (java.util.Iterator<String> ids = items.keys(); ids.hasNext();) {
			String id = ids.next();
			JSONArray comments = items.getJSONObject(id).optJSONArray("Comments");
			for (int i = 0; comments != null && i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				if (contains(follows, c.getLong("UID")))
					feed.add(comment(items, id, user(friends.getJSONObject(String.valueOf(c.getLong("UID"))), c.getLong("UID")), c));
			}
		}
		for (JSONObject other : server.users.values())
			for (int i = 0; contains(follows, other.optLong("UID", -1)) && other.has("Comments") && i < other.getJSONArray("Comments").length(); i++) {
				JSONObject c = other.getJSONArray("Comments").getJSONObject(i);
				feed.add(comment(items, c.getString("ItemID"), user(new JSONObject().put("Name", other.get("UserName")).put("Avatar", "/img/message.png"), other.getLong("UID")), c));
			}
		JSONArray dynamics = data.getJSONArray("dynamics");
		for (int i = 0; i < dynamics.length(); i++) {
			JSONObject d = dynamics.getJSONObject(i);
			if (!contains(follows, d.getLong("UID")))
				continue;
			JSONObject entry = new JSONObject(d.toString()).put("User", user(friends.getJSONObject(String.valueOf(d.getLong("UID"))), d.getLong("UID")));
			if (d.has("LocID")) { // a shared shop, its title and address; gone from the data, no content
				JSONObject loc = data.getJSONObject("locations").optJSONObject(String.valueOf(d.getInt("LocID")));
				entry.put("Title", "分享了门店").put("Attachment", new JSONObject().put("Content", loc == null ? JSONObject.NULL
						: loc.getString("Title") + " " + loc.optString("Address")));
				if (loc != null)
					entry.put("Action", new JSONObject().put("Type", 281).put("ActionID", d.getInt("LocID")).put("Name", loc.getString("Title")));
			} else
				entry.put("Title", "发表了图片");
			feed.add(entry);
		}
		java.util.Collections.reverse(feed); // of one minute, the last done first
		feed.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
		return feed;
	}

	private static JSONObject comment(JSONObject items, String itemId, JSONObject author, JSONObject c) throws Exception
	{
		String name = items.getJSONObject(itemId).getString("Name");
		return new JSONObject().put("Type", 1).put("User", author).put("Time", c.getString("Time"))
				.put("Title", "评论了 " + name).put("Text", c.getString("Content")).put("Images", c.optJSONArray("Images"))
				.put("Action", new JSONObject().put("Type", 200001).put("Name", name).put("ActionParam", "&ItemID=" + itemId));
	}

	private static JSONObject user(JSONObject person, long uid) throws Exception
	{
		return new JSONObject().put("UID", uid).put("Name", person.getString("Name")).put("Avatar", person.getString("Avatar"))
				.put("Badge", person.optInt("Badge"));
	}

	/** A shop as the list shows it, with its distance from where the request was made (none when not known) */
	private static JSONObject shop(Map<String, String> q, String id, JSONObject loc, double[] here) throws Exception
	{
		double meters = here == null ? 0 : distance(here[0], here[1], loc.getDouble("Lat"), loc.getDouble("Lng"));
		return new JSONObject().put("LocID", Integer.parseInt(id)).put("Title", loc.getString("Title"))
				.put("ImageUrl", "http://" + q.get("Host") + loc.optString("Image", "/img/page.png")).put("BusinessHours", loc.optString("Hours"))
				.put("DiscountType", loc.optInt("Discount")).put("Meters", meters)
				.put("Distance", here == null ? "" : meters < 1000 ? Math.round(meters) + "米" : String.format("%.1f公里", meters / 1000));
	}

	/** The great-circle distance in metres */
	static double distance(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** "lat,lng", or null */
	private static double[] location(String value)
	{
		String[] parts = value.split(",");
		return parts.length == 2 ? new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) } : null;
	}

	/** A district of the regions data by its ID */
	private static JSONObject region(JSONObject data, int id) throws Exception
	{
		JSONObject regions = data.getJSONObject("regions");
		for (java.util.Iterator<String> codes = regions.keys(); codes.hasNext();) {
			JSONArray list = regions.getJSONArray(codes.next());
			for (int i = 0; i < list.length(); i++)
				if (list.getJSONObject(i).getInt("ID") == id)
					return list.getJSONObject(i);
		}
		throw new IllegalArgumentException("no region " + id);
	}

	/** A page of the rows: the page asked for, the page count, the rows */
	static JSONObject page(JSONObject reply, List<JSONObject> rows, Map<String, String> q) throws Exception
	{
		int size = Integer.parseInt(q.getOrDefault("PageSize", "20")), current = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
		return reply.put("Paging", new JSONObject().put("CurrentPage", current).put("PageCount", Math.max(1, (rows.size() + size - 1) / size)))
				.put("Items", new JSONArray(rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size))));
	}

	private static boolean contains(JSONArray array, long value) throws Exception
	{
		for (int i = 0; i < array.length(); i++)
			if (array.get(i) instanceof JSONObject ? array.getJSONObject(i).getLong("ID") == value : array.getLong(i) == value)
				return true;
		return false;
	}
}

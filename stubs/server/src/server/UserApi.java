/*
 * Part of the server stand-in: the user centre. Log in by phone with a code that is "sent" by
 * keeping it per phone in the data's "phoneCodes" (no SMS goes out); the count of the user's
 * orders in each state; the user's info with the card of the shop the user collected first; a
 * person's home page (an account, a contact of messages.json or a friend of social.json) with the
 * extras of users.json, the items of the person's shop (or the items the person favoured) and how
 * many collected that shop.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

final class UserApi implements ShopServer.Api
{
	/** the FilterType of each of the user info's badges, in their order; an order's state has its FilterType in the orders data */
	private static final int[] FILTERS = { 3, 4, 5, 8, 6 };
	private static final String[] COUNTS = { "FirstCount", "SecondCount", "ThirdCount", "FourthCount", "FifthCount" };
	private final SecureRandom random = new SecureRandom();

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		String phone = q.getOrDefault("phone", "");
		switch (page) {
		case "wsUserLoginSendPhoneCode":
			if (!phone.matches("1\\d{10}"))
				return ShopServer.status(false, "手机号码格式不正确");
			codes(server).put(phone, String.format("%06d", random.nextInt(1000000)));
			return ShopServer.status(true, "验证码已发送");
		case "wsUserLoginByPhone": {
			if (phone.isEmpty() || !codes(server).optString(phone, "-").equals(q.getOrDefault("code", "")))
				return ShopServer.status(false, "验证码错误");
			if (user == null)
				return ShopServer.status(false, "请先登录");
			codes(server).remove(phone);
			// the account of the phone, or this one, which takes the phone; the login string then opens it
			JSONObject account = user;
			for (JSONObject someone : server.users.values())
				if (phone.equals(someone.optString("Phone")))
					account = someone;
			account.put("Phone", phone);
			server.users.put(q.get("LoginStr"), account);
			return ShopServer.status(true, "登录成功").put("UserName", account.get("UserName")).put("UserToken", account.get("LoginStr"));
		}
		case "wsordernumber": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			JSONObject reply = ShopServer.status(true, "");
			JSONArray orders = user.optJSONArray("Orders");
			JSONObject states = server.data.getJSONObject("orderRules").getJSONObject("States");
			for (int i = 0; i < FILTERS.length; i++) {
				int n = 0;
				for (int j = 0; orders != null && j < orders.length(); j++)
					if (states.getJSONObject(orders.getJSONObject(j).getString("State")).getInt("Filter") == FILTERS[i])
						n++;
				reply.put(COUNTS[i], n);
			}
			return reply;
		}
		case "wsUserInfo": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			JSONArray collects = user.optJSONArray("Collects");
			JSONObject reply = ShopServer.status(true, "").put("UserName", user.get("UserName"))
					.put("Avatar", server.data.getJSONObject("accountDefaults").getString("Avatar"))
					.put("HideAccount", server.data.getJSONObject("home").optBoolean("HideAccount") ? "1" : "0");
			if (collects != null && collects.length() > 0)
				reply.put("ShopInfo", new JSONObject().put("Shop", card(server, collects.getString(0))));
			return reply;
		}
		case "wsHomePage":
			return homePage(server, q, user);
		default:
			return null;
		}
	}

	private static JSONObject codes(ShopServer server) throws Exception
	{
		synchronized (server.data) {
			if (!server.data.has("phoneCodes"))
				server.data.put("phoneCodes", new JSONObject());
			return server.data.getJSONObject("phoneCodes");
		}
	}

	/** A person's home page: the card, the shop's collectors, a page of the shop's items or of the items the person favoured. */
	private static JSONObject homePage(ShopServer server, Map<String, String> q, JSONObject user) throws Exception
	{
		if (user == null && !q.containsKey("hpUid"))
			return ShopServer.status(false, "请先登录");
		String uid = q.get("hpUid");
		if (uid == null) // the user's own page
			uid = Long.toString(ItemApi.uid(user));
		JSONObject person = person(server, uid);
		if (person == null)
			return ShopServer.status(false, "用户不存在");
		JSONObject extra = server.data.getJSONObject("homePages").optJSONObject(uid);
		extra = extra == null ? new JSONObject() : extra;
		JSONObject reply = ShopServer.status(true, "").put("Name", person.get("Name")).put("Avatar", person.get("Avatar"))
				.put("Badge", person.optInt("Badge")).put("Phone", person.optString("Phone", extra.optString("Phone")))
				.put("Level", extra.optString("Level", server.data.getJSONObject("accountDefaults").getString("Level")))
				.put("Points", extra.optInt("Points")).put("Banners", extra.optJSONArray("Banners"));
		String shopId = null;
		JSONObject shops = server.data.getJSONObject("shops");
		for (Iterator<String> ids = shops.keys(); ids.hasNext();) {
			String id = ids.next();
			if (uid.equals(shops.getJSONObject(id).optString("UID")) || uid.equals(shops.getJSONObject(id).optString("ProfileUID")))
				shopId = id;
		}
		if (shopId != null) {
			int collectors = 0;
			for (JSONObject account : server.users.values())
				if (account.has("Collects") && ItemApi.contains(account.getJSONArray("Collects"), shopId))
					collectors++;
			reply.put("ShopID", Long.parseLong(shopId)).put("CollectCount", collectors)
					.put("Collected", user != null && user.has("Collects") && ItemApi.contains(user.getJSONArray("Collects"), shopId));
		}
		JSONObject items = server.data.getJSONObject("items");
		JSONArray shown = new JSONArray();
		for (Iterator<String> ids = items.keys(); ids.hasNext();) {
			String id = ids.next();
			JSONObject item = items.getJSONObject(id);
			boolean favoured = person.has("Favorites") && ItemApi.contains(person.getJSONArray("Favorites"), id);
			JSONArray favorers = item.optJSONArray("Favorers");
			for (int i = 0; favorers != null && i < favorers.length(); i++)
				favoured |= uid.equals(favorers.getJSONObject(i).optString("UID"));
			if (shopId != null ? shopId.equals(item.optString("Shop")) : favoured)
				shown.put(entry(id, item));
		}
		int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
		JSONArray rows = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(shown.length(), current * size); i++)
			rows.put(shown.get(i));
		return reply.put("Items", rows);
	}

	/** An account with the user id, a contact or a friend: its name, avatar, badge, phone and favourite items. */
	private static JSONObject person(ShopServer server, String uid) throws Exception
	{
		for (JSONObject account : server.users.values())
			if (uid.equals(account.optString("UID")))
				return new JSONObject().put("Name", account.get("UserName")).put("Phone", account.optString("Phone"))
						.put("Avatar", server.data.getJSONObject("accountDefaults").get("Avatar")).put("Favorites", server.favorites(account));
		JSONObject contact = server.data.getJSONObject("contacts").optJSONObject(uid);
		if (contact != null)
			return new JSONObject().put("Name", contact.get("UserName")).put("Avatar", contact.get("Avatar"));
		JSONObject friend = server.data.getJSONObject("friends").optJSONObject(uid);
		return friend == null ? null : new JSONObject().put("Name", friend.get("Name")).put("Avatar", friend.get("Avatar")).put("Badge", friend.optInt("Badge"));
	}

	/** The user info's card of a shop: its owner, logo, name and notice, three items and its links. */
	private static JSONObject card(ShopServer server, String id) throws Exception
	{
		JSONObject shop = server.data.getJSONObject("shops").getJSONObject(id);
		String uid = shop.get("UID").toString();
		JSONObject owner = person(server, uid), items = server.data.getJSONObject("items");
		JSONObject home = new JSONObject().put("Type", 200010).put("Name", shop.get("Name")).put("ActionParam", "&shopId=" + id);
		JSONArray entries = new JSONArray(), links = new JSONArray();
		for (Iterator<String> ids = items.keys(); ids.hasNext() && entries.length() < 3;) {
			String item = ids.next();
			if (id.equals(items.getJSONObject(item).optString("Shop")))
				entries.put(entry(item, items.getJSONObject(item)));
		}
		JSONArray actions = shop.getJSONArray("Actions");
		for (int i = 0; i < actions.length(); i++)
			links.put(new JSONObject().put("Title", actions.getJSONObject(i).get("Name")).put("Images", new JSONArray()).put("Action", actions.get(i)));
		return new JSONObject().put("User", new JSONObject().put("UID", Long.parseLong(uid)).put("Name", owner.get("Name")).put("Avatar", owner.get("Avatar")))
				.put("Title", shop.get("Name")).put("Text", shop.optString("Notice")).put("Images", new JSONArray().put(shop.get("Logo")))
				.put("AvatarSection", new JSONObject().put("Action", new JSONObject().put("Type", 240).put("Name", owner.get("Name")).put("ActionParam", "&toUID=" + uid)))
				.put("CoverSection", new JSONObject().put("Action", shop.get("Action")))
				.put("TitleSection", new JSONObject().put("Action", home))
				.put("ShopSection", new JSONObject().put("Action", home).put("Entries", entries))
				.put("SubSection", new JSONObject().put("Entries", links));
	}

	private static JSONObject entry(String id, JSONObject item) throws Exception
	{
		return new JSONObject().put("Title", item.get("Name")).put("Price", item.get("Price")).put("Images", new JSONArray().put(item.get("Image")))
				.put("Action", new JSONObject().put("Type", 200001).put("Name", item.get("Name")).put("ActionParam", "&ItemID=" + id));
	}
}

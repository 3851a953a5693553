/*
 * Stand-in for the app's backend, messages part: sending a message to another user (WsMsgAdd), the
 * conversation with one user a page at a time, newest first (WsMsgHistory; reading it marks the other's
 * messages read), and the latest message of each conversation (WsMsgLast). A message is kept once, in
 * its receiver's "Messages" (an account's, which the push part also reads, or one of the shop's
 * contacts' in data/messages.json), with its sender's user id in "From" (the push part's notices have
 * none and belong to no conversation). Accounts first seen here get their user id (ItemApi's), and then
 * the greetings of the shop's contacts.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageApi implements ShopServer.Api
{
	private static long lastId;        // the newest message's id

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		if (!page.startsWith("wsMsg"))
			return null;
		if (user == null)
			return ShopServer.status(false, "请先登录");
		synchronized (MessageApi.class) {
			long me = uid(server, user);
			JSONObject other = find(server, q.getOrDefault("toUID", ""));
			int size = Integer.parseInt(q.getOrDefault("PageSize", "10")), current = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			switch (page) {
			case "wsMsgAdd": {
				if (other == null)
					return ShopServer.status(false, "用户不存在");
				if (q.getOrDefault("Msg", "").trim().isEmpty())
					return ShopServer.status(false, "消息内容不能为空");
				JSONObject m = message(me, q.get("Msg"), "", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				other.getJSONArray("Messages").put(m);
				return ShopServer.status(true, "发送成功").put("Message", row(m, me, user));
			}
			case "wsMsgHistory": {
				if (other == null)
					return ShopServer.status(false, "用户不存在");
				long you = uid(server, other);
				List<JSONObject> talk = new ArrayList<JSONObject>();
				for (JSONObject m : list(inbox(server, user)))
					if (m.optLong("From", -1) == you)
						talk.add(m.put("Read", true));
				for (JSONObject m : list(other.getJSONArray("Messages")))
					if (m.optLong("From", -1) == me)
						talk.add(m);
				talk.sort((a, b) -> Long.compare(b.optLong("ID"), a.optLong("ID")));
				JSONArray rows = new JSONArray(), images = new JSONArray();
				for (int i = (current - 1) * size; i < Math.min(talk.size(), current * size); i++) {
					JSONObject m = talk.get(i), from = m.getLong("From") == me ? user : other;
					rows.put(row(m, me, from));
					if (!m.getString("Image").isEmpty())
						images.put(new JSONObject().put("ID", m.get("ID")).put("Url", m.get("Image")).put("Name", from.optString("UserName"))
								.put("Time", m.get("Time")));
				}
				return ShopServer.status(true, "").put("Messages", rows).put("Images", images).put("PageCount", (talk.size() + size - 1) / size)
						.put("LastTime", talk.isEmpty() ? "" : talk.get(0).getString("Time")).put("MessageCount", unread(server, user));
			}
			case "wsMsgLast": {
				// the newest message with each other user, and the count of theirs unread
				Map<Long, JSONObject> newest = new LinkedHashMap<Long, JSONObject>();
				Map<Long, Integer> unread = new LinkedHashMap<Long, Integer>();
				for (JSONObject m : list(inbox(server, user)))
					if (m.has("From")) {
						newest.merge(m.getLong("From"), m, MessageApi::newer);
						unread.merge(m.getLong("From"), m.getBoolean("Read") ? 0 : 1, Integer::sum);
					}
				for (JSONObject someone : everyone(server))
					for (JSONObject m : list(someone.getJSONArray("Messages")))
						if (m.optLong("From", -1) == me)
							newest.merge(someone.getLong("UID"), m, MessageApi::newer);
				List<Long> order = new ArrayList<Long>(newest.keySet());
				order.sort((a, b) -> Long.compare(newest.get(b).optLong("ID"), newest.get(a).optLong("ID")));
				JSONArray rows = new JSONArray();
				for (int i = (current - 1) * size; i < Math.min(order.size(), current * size); i++) {
					JSONObject m = newest.get(order.get(i)), you = find(server, Long.toString(order.get(i)));
					rows.put(new JSONObject().put("ID", order.get(i)).put("Title", you.optString("UserName")).put("Unread", unread.getOrDefault(order.get(i), 0))
							.put("Summary", m.getString("Text").isEmpty() ? "[图片]" : m.getString("Text")).put("Time", m.get("Time"))
							.put("Avatar", you.optString("Avatar")));
				}
				return ShopServer.status(true, "").put("Messages", rows).put("PageCount", (order.size() + size - 1) / size)
						.put("MessageCount", unread(server, user));
			}
			default:
				return null;
			}
		}
	}

	/** The account's messages; an account first seen here gets its user id (ItemApi's) and the contacts' greetings. */
	public static synchronized JSONArray inbox(ShopServer server, JSONObject user) throws Exception
	{
		if (!user.optBoolean("Greeted")) {
			ItemApi.uid(user);
			user.put("Greeted", true);
			JSONObject contacts = server.data.getJSONObject("contacts");
			for (java.util.Iterator<String> ids = contacts.keys(); ids.hasNext();) {
				String id = ids.next();
				JSONArray greetings = contacts.getJSONObject(id).getJSONArray("Greetings");
				for (int i = 0; i < greetings.length(); i++) {
					JSONObject g = greetings.getJSONObject(i);
					user.getJSONArray("Messages").put(message(Long.parseLong(id), g.optString("Text"), g.optString("Image"), g.getString("Time")));
				}
			}
		}
		return user.getJSONArray("Messages");
	}

	private static long uid(ShopServer server, JSONObject someone) throws Exception
	{
		if (someone.has("Password"))
			inbox(server, someone);
		return someone.getLong("UID");
	}

	/** The accounts seen here and the contacts, each with its "UID" and "Messages". */
	private static List<JSONObject> everyone(ShopServer server) throws Exception
	{
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject account : server.users.values())
			if (account.has("UID"))
				all.add(account);
		JSONObject contacts = server.data.getJSONObject("contacts");
		for (java.util.Iterator<String> ids = contacts.keys(); ids.hasNext();) {
			String id = ids.next();
			JSONObject contact = contacts.getJSONObject(id);
			if (!contact.has("UID"))
				contact.put("UID", Long.parseLong(id)).put("Messages", new JSONArray());
			all.add(contact);
		}
		return all;
	}

	/** The account or contact with the user id, null for none. */
	private static JSONObject find(ShopServer server, String uid) throws Exception
	{
		for (JSONObject someone : everyone(server))
			if (Long.toString(someone.getLong("UID")).equals(uid))
				return someone;
		return null;
	}

	private static JSONObject newer(JSONObject a, JSONObject b)
	{
		return a.optLong("ID") > b.optLong("ID") ? a : b;
	}

	private static JSONObject message(long from, String text, String image, String time) throws Exception
	{
		// the push part's notice of a message opens its kind: 250, the latest messages
		return new JSONObject().put("ID", ++lastId).put("From", from).put("Text", text).put("Image", image).put("Time", time)
				.put("Read", false).put("ZhuiType", 250).put("ZhuiID", from);
	}

	/** A message as the conversation shows it: its picture's id is the message's. */
	private static JSONObject row(JSONObject m, long me, JSONObject from) throws Exception
	{
		return new JSONObject().put("ID", m.get("ID")).put("IsSelf", m.getLong("From") == me).put("Avatar", from.optString("Avatar"))
				.put("Content", m.get("Text")).put("Time", m.get("Time")).put("ImageID", m.getString("Image").isEmpty() ? 0 : m.get("ID"));
	}

	static int unread(ShopServer server, JSONObject user) throws Exception
	{
		int n = 0;
		for (JSONObject m : list(inbox(server, user)))
			if (!m.optBoolean("Read"))
				n++;
		return n;
	}

	private static List<JSONObject> list(JSONArray array) throws Exception
	{
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}
}

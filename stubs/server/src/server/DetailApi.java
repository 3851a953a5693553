/*
 * Part of the server stand-in: the detail pages, seeded from stubs/server/data/details.json. The
 * content call (ContentShow) of kind 5 gives a commodity (its stock and views decide the button and
 * the remark), of kind 6 a post with the first page of its likes and comments, of kind 7 a person's
 * feed made from that person's posts; their "Html" is the JSON that the screen binds. WeiboDetail
 * gives a further page of a post's likes or comments, Shake the next commodity of a user's shakes.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DetailApi implements ShopServer.Api
{
	private static final int PAGE_SIZE = 3;
	/** the views of each commodity, the shakes of each login string */
	private final Map<String, Integer> views = new ConcurrentHashMap<String, Integer>(), shakes = new ConcurrentHashMap<String, Integer>();

	@Override
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		JSONObject data = server.data;
		String id = q.getOrDefault("ActionID", "");
		switch (page) {
		case "contentShow":
			switch (q.getOrDefault("Type", "")) {
			case "5":
				return commodity(data, id);
			case "6":
				return post(data, id);
			case "7":
				return feed(data, id);
			default:
				return null;
			}
		case "weiboDetail": { // a further page of a post's likes or comments
			JSONObject post = data.getJSONObject("posts").optJSONObject(q.getOrDefault("WeiboID", ""));
			if (post == null)
				return ContentApi.failure("动态不存在");
			boolean comments = "1".equals(q.get("Comments"));
			int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			int count = (post.getJSONArray(comments ? "Comments" : "Likes").length() + PAGE_SIZE - 1) / PAGE_SIZE;
			if (current < 1 || current > count)
				return ContentApi.failure("没有更多了");
			return ShopServer.status(true, "").put("Data", new JSONObject().put("List", rows(data, post, comments, current)))
					.put("CurrentPage", current).put("PageCount", count);
		}
		case "shake": { // each shake of a user gives the next of the shake items
			JSONArray items = data.getJSONArray("shakeItems");
			int n = shakes.merge(q.getOrDefault("LoginStr", ""), 1, Integer::sum);
			String shaken = items.getString((n - 1) % items.length());
			JSONObject commodity = data.getJSONObject("commodities").getJSONObject(shaken);
			return ShopServer.status(true, "").put("Title", "摇一摇").put("Topics", new JSONArray().put(new JSONObject()
					.put("Title", commodity.getString("Title")).put("Image", commodity.getJSONArray("Pictures").getString(0))
					.put("Actions", new JSONArray().put(open(5, commodity.getString("Title"), shaken)))));
		}
		default:
			return null;
		}
	}

	private JSONObject commodity(JSONObject data, String id) throws Exception
	{
		JSONObject c = data.getJSONObject("commodities").optJSONObject(id);
		if (c == null)
			return ContentApi.failure("商品不存在");
		int seen = views.merge(id, 1, Integer::sum), stock = c.getInt("Stock");
		double price = c.getDouble("Price");
		JSONObject commodity = new JSONObject().put("Title", c.getString("Title")).put("Subtitle", c.optString("Subtitle"))
				.put("Description", c.optString("Description")).put("Price", "￥" + price).put("Remark", "库存" + stock + "件，" + seen + "人看过")
				.put("Pictures", c.getJSONArray("Pictures")).put("Action", c.getJSONObject("ButtonAction"))
				.put("Button", button(stock > 0 ? c.getString("Button") : "已售罄", stock == 0, stock > 0 ? 1 : 0));
		if (c.has("OriginalPrice"))
			commodity.put("OriginalPrice", "￥" + c.getDouble("OriginalPrice"))
					.put("Discount", Math.round(price * 100 / c.getDouble("OriginalPrice")) / 10.0 + "折");
		JSONObject html = new JSONObject().put("Commodity", commodity).put("Notice", c.optJSONObject("Notice") == null ? new JSONObject() : c.get("Notice"))
				.put("Store", c.optJSONObject("Store") == null ? new JSONObject() : c.get("Store"));
		if (c.has("Extra"))
			html.put("Extra", new JSONObject().put("Action", c.getJSONObject("Extra").get("Action"))
					.put("Button", button(c.getJSONObject("Extra").getString("Text"), false, 2)));
		JSONArray related = c.getJSONArray("Related"), thumbnails = new JSONArray();
		for (int i = 0; i < related.length(); i++) {
			JSONObject other = data.getJSONObject("commodities").getJSONObject(related.getString(i));
			thumbnails.put(new JSONObject().put("Title", other.getString("Title")).put("Image", other.getJSONArray("Pictures").getString(0))
					.put("Action", open(5, other.getString("Title"), related.getString(i))));
		}
		return page(c.getString("Title"), html.put("Thumbnails", thumbnails));
	}

	private static JSONObject post(JSONObject data, String id) throws Exception
	{
		JSONObject post = data.getJSONObject("posts").optJSONObject(id);
		if (post == null)
			return ContentApi.failure("动态不存在");
		JSONObject html = new JSONObject().put("Item", item(data, post)).put("LikePage", rows(data, post, false, 1))
				.put("CommentPage", rows(data, post, true, 1)).putOpt("ReviewAction", post.opt("Review")).putOpt("GroupAction", post.opt("Group"));
		return page(person(data, post.getString("User")).getString("Name") + "的动态", html);
	}

	/** A person's feed: each of the person's posts, its forwarded post as the link */
	private static JSONObject feed(JSONObject data, String id) throws Exception
	{
		JSONObject person = data.getJSONObject("people").optJSONObject(id);
		if (person == null)
			return ContentApi.failure("用户不存在");
		JSONArray items = new JSONArray();
		JSONObject posts = data.getJSONObject("posts");
		for (Iterator<String> ids = posts.keys(); ids.hasNext();) {
			String postId = ids.next();
			JSONObject post = posts.getJSONObject(postId);
			if (!post.getString("User").equals(id))
				continue;
			JSONObject row = new JSONObject().put("Avatar", person.getString("Avatar")).put("Name", person.getString("Name"))
					.put("Content", post.getString("Text")).put("Image", post.optString("Image")).put("Time", post.getString("Time"))
					.put("Action", open(6, "动态", postId));
			if (post.has("Forwarded")) {
				JSONObject forwarded = posts.getJSONObject(post.getString("Forwarded"));
				row.put("Link", new JSONObject().put("Title", person(data, forwarded.getString("User")).getString("Name"))
						.put("Summary", forwarded.getString("Text")).put("Image", forwarded.optString("Image"))
						.put("Source", forwarded.getJSONArray("Likes").length()).put("Detail", forwarded.getJSONArray("Comments").length()));
			}
			items.put(row);
		}
		return page(person.getString("Name") + "的主页", new JSONObject().put("Items", items));
	}

	/** A post as the screen shows it: its author, text, picture or forwarded post, time and counts */
	private static JSONObject item(JSONObject data, JSONObject post) throws Exception
	{
		JSONObject item = new JSONObject().put("User", user(data, post.getString("User")))
				.put("Content", new JSONArray().put(new JSONObject().put("Text", post.getString("Text")))).put("Subtitle", post.getString("Time"))
				.put("LikeCount", post.getJSONArray("Likes").length()).put("CommentCount", post.getJSONArray("Comments").length());
		if (post.has("Image"))
			item.put("Image", new JSONObject().put("Source", post.getString("Image")));
		if (post.has("Forwarded"))
			item.put("Forwarded", item(data, data.getJSONObject("posts").getJSONObject(post.getString("Forwarded"))));
		return item;
	}

	/** A page of a post's likes (their people) or comments, with the next page's number if there is one */
	private static JSONObject rows(JSONObject data, JSONObject post, boolean comments, int current) throws Exception
	{
		JSONArray all = post.getJSONArray(comments ? "Comments" : "Likes"), items = new JSONArray();
		for (int i = (current - 1) * PAGE_SIZE; i < Math.min(all.length(), current * PAGE_SIZE); i++)
			items.put(comments ? new JSONObject().put("User", user(data, all.getJSONObject(i).getString("User")))
					.put("Content", new JSONArray().put(new JSONObject().put("Text", all.getJSONObject(i).getString("Text"))))
					: new JSONObject().put("User", user(data, all.getString(i))));
		JSONObject page = new JSONObject().put("Items", items);
		return current * PAGE_SIZE < all.length() ? page.put("NextPage", current + 1) : page;
	}

	/** A person: avatar, name, and the way to the person's feed */
	private static JSONObject user(JSONObject data, String id) throws Exception
	{
		JSONObject person = person(data, id);
		return new JSONObject().put("Avatar", person.getString("Avatar")).put("SmallAvatar", person.getString("Avatar"))
				.put("Name", person.getString("Name")).put("Action", open(7, person.getString("Name") + "的主页", id));
	}

	private static JSONObject person(JSONObject data, String id) throws Exception
	{
		return data.getJSONObject("people").getJSONObject(id);
	}

	private static JSONObject button(String text, boolean disabled, int style) throws Exception
	{
		return new JSONObject().put("Visible", true).put("Text", text).put("Disabled", disabled).put("Style", style);
	}

	/** An item that opens a detail page of the kind */
	private static JSONObject open(int kind, String name, String id) throws Exception
	{
		return new JSONObject().put("Type", kind).put("Name", name).put("ActionID", Integer.parseInt(id));
	}

	/** A detail page: the title and the JSON that the screen binds */
	private static JSONObject page(String title, JSONObject html) throws Exception
	{
		return ShopServer.status(true, "").put("Title", title).put("Html", html.toString()).put("CurrentPage", 1).put("PageCount", 1);
	}
}

/*
 * Part of the server stand-in: the content reader's pages (ContentShow). A content of the
 * "contents" data (content.json) has sections, NavID 1, 2, ..., of paragraphs. The optimised view
 * gives two paragraphs a page and images as wide as the page; the original view (NoOptimize=1)
 * gives the section on one page. A section's last page links to the next section. Addresses in the
 * data that begin with "/" are made absolute with the address that the app asked.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

class ContentApi implements ShopServer.Api
{
	private static final int PAGE_SIZE = 2;

	@Override
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		if (!page.equals("contentShow"))
			return null;
		JSONObject content = server.data.getJSONObject("contents").optJSONObject(q.getOrDefault("Url", ""));
		if (content == null)
			return failure("内容不存在");
		JSONArray sections = content.getJSONArray("Sections");
		int nav = q.getOrDefault("NavID", "").isEmpty() ? 1 : Integer.parseInt(q.get("NavID"));
		if (nav < 1 || nav > sections.length())
			return failure("章节不存在");
		JSONObject section = sections.getJSONObject(nav - 1);
		JSONArray paragraphs = section.getJSONArray("Paragraphs");
		boolean original = "1".equals(q.get("NoOptimize"));
		int size = original ? paragraphs.length() : PAGE_SIZE;
		int count = (paragraphs.length() + size - 1) / size, current = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
		if (current < 1 || current > count)
			return failure("没有这一页");
		StringBuilder html = new StringBuilder(current == 1 ? "<h3>" + section.getString("Title") + "</h3>" : "");
		for (int i = (current - 1) * size; i < Math.min(paragraphs.length(), current * size); i++)
			html.append("<p>").append(paragraphs.getString(i)).append("</p>");
		if (current == count && nav < sections.length())
			html.append("<p><a href=\"contentshow:,").append(nav + 1).append("\">下一章：")
					.append(sections.getJSONObject(nav).getString("Title")).append("</a></p>");
		String host = "http://" + q.get("Host");
		String text = html.toString().replace("=\"/", "=\"" + host + "/");
		return ShopServer.status(true, "").put("Title", content.getString("Title") + " - " + section.getString("Title"))
				.put("Html", original ? text : text.replace("<img ", "<img width=\"100%\" ")).put("CurrentPage", current)
				.put("PageCount", count).put("OrgUrl", content.optString("OrgUrl").isEmpty() ? "" : host + content.getString("OrgUrl"))
				.put("Actions", content.optJSONArray("Actions") == null ? new JSONArray() : content.getJSONArray("Actions"));
	}

	/** A failed page: the way home, and the retry row */
	static JSONObject failure(String message) throws Exception
	{
		JSONObject reply = ShopServer.status(false, message);
		reply.getJSONObject("StatusInfo").put("Items", new JSONArray().put(new JSONObject().put("Type", 100).put("Name", "返回首页")));
		return reply;
	}
}

/*
 * Part of the server stand-in: forms (action groups). The forms and the options of their dependent
 * select lists come from forms.json ("actionForms", "catalogs"). A submit is checked against its
 * form (required fields) and kept; the reply is made from what was sent.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ActionApi implements ShopServer.Api
{
	/** the submits kept, by form */
	private final Map<String, JSONArray> submits = new ConcurrentHashMap<String, JSONArray>();

	@Override
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		if (!page.equals("actionGroup") && !page.equals("catalog") && !page.equals("actionExecute"))
			return null;
		if (page.equals("catalog")) { // the options of a catalog for the value chosen in the select list before it
			JSONObject catalog = server.data.getJSONObject("catalogs").optJSONObject(q.getOrDefault("CataLogID", ""));
			JSONArray options = catalog == null ? null : catalog.optJSONArray(q.getOrDefault("CataValue", ""));
			return options == null ? ShopServer.status(false, "没有这个分类") : ShopServer.status(true, "").put("Options", options);
		}
		String id = q.getOrDefault("ActionID", "");
		JSONObject form = server.data.getJSONObject("actionForms").optJSONObject(id);
		if (form == null)
			return ShopServer.status(false, "表单不存在");
		if (page.equals("actionGroup"))
			return ShopServer.copy(ShopServer.status(true, ""), form);
		// a submit: the fields come in the request's body, pictures and files in Base64
		JSONArray entries = form.optJSONArray("Entries");
		JSONObject submit = new JSONObject();
		StringBuilder summary = new StringBuilder();
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			String name = entry.getString("Name"), value = q.getOrDefault(name, ""), shown;
			if (value.isEmpty()) {
				if (entry.optBoolean("Required"))
					return ShopServer.status(false, "请填写" + entry.getString("Title"));
				continue;
			}
			int type = entry.optInt("Type");
			if (type >= 4 && type <= 6)
				shown = Base64.getDecoder().decode(value).length + "字节";
			else if (type == 1 || type == 2)
				shown = texts(server, entry, value);
			else
				shown = value;
			submit.put(name, shown);
			summary.append("，").append(entry.getString("Title")).append("：").append(shown);
		}
		JSONArray kept = submits.computeIfAbsent(id, k -> new JSONArray()).put(submit);
		JSONObject reply = ShopServer.status(true, "「" + form.getString("Title") + "」已提交，第" + kept.length() + "份" + summary);
		reply.getJSONObject("StatusInfo").put("Loaded", 1).put("Items", form.optJSONArray("Next") == null ? new JSONArray() : form.getJSONArray("Next"));
		return reply;
	}

	/** The texts of the chosen values ("a,b,"), from the entry's options or its catalog's */
	private static String texts(ShopServer server, JSONObject entry, String values) throws Exception
	{
		JSONArray options = new JSONArray(entry.optJSONArray("Options") == null ? "[]" : entry.getJSONArray("Options").toString());
		JSONObject catalog = server.data.getJSONObject("catalogs").optJSONObject(entry.optString("CatalogID"));
		for (Iterator<String> keys = catalog == null ? null : catalog.keys(); keys != null && keys.hasNext();) {
			JSONArray more = catalog.getJSONArray(keys.next());
			for (int i = 0; i < more.length(); i++)
				options.put(more.get(i));
		}
		StringBuilder texts = new StringBuilder();
		for (String value : values.split(","))
			for (int i = 0; i < options.length(); i++)
				if (options.getJSONObject(i).getString("Value").equals(value))
					texts.append(texts.length() > 0 ? "、" : "").append(options.getJSONObject(i).getString("Text"));
		return texts.toString();
	}
}

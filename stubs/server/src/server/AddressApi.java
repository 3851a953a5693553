/*
 * Stand-in for the app's backend, its receiver addresses: each user's addresses, kept in memory in
 * the account, and the province, city and district lists of stubs/server/data/regions.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

class AddressApi implements ShopServer.Api
{
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		JSONObject regions = server.data.getJSONObject("regions");
		switch (page) {
		case "wsCityList": { // the regions below the one of "Code"; "1" lists the provinces
			JSONArray cities = regions.optJSONArray(q.getOrDefault("Code", ""));
			if (cities == null)
				return ShopServer.status(false, "地区不存在");
			return ShopServer.status(true, "").put("HasChildren", cities.length() > 0 ? 1 : 0).put("Cities", cities);
		}
		case "wsReceiverList":
			if (user == null)
				return ShopServer.status(false, "请先登录");
			return ShopServer.status(true, "").put("Receivers", receivers(user));
		case "wsReceiverAdd":
		case "wsReceiverEdit": {
			if (user == null)
				return ShopServer.status(false, "请先登录");
			// the names of the province, the city in it and the district in that
			String names = "";
			JSONObject region = null;
			String code = "1";
			for (String level : new String[] { "Province", "City", "District" }) {
				region = find(regions.optJSONArray(code), "ID", q.getOrDefault(level, "0"));
				if (region == null)
					return ShopServer.status(false, "请选择完整的省、市、区县");
				names += region.getString("Name") + " ";
				code = region.getString("Code");
			}
			for (String field : new String[] { "receiverName", "mobileNumber", "address" })
				if (q.getOrDefault(field, "").isEmpty())
					return ShopServer.status(false, "请填写收货人、手机号码与详细地址");
			JSONArray list = receivers(user);
			JSONObject receiver = page.equals("wsReceiverAdd") ? null : find(list, "ID", q.getOrDefault("ReceiverID", ""));
			if (page.equals("wsReceiverAdd"))
				list.put(receiver = new JSONObject().put("ID", nextId(list)));
			else if (receiver == null)
				return ShopServer.status(false, "地址不存在");
			boolean isDefault = Boolean.parseBoolean(q.get("IsDefault"));
			if (isDefault)
				for (int i = 0; i < list.length(); i++)
					list.getJSONObject(i).put("IsDefault", false);
			receiver.put("ReceiverName", q.get("receiverName")).put("MobileNumber", q.get("mobileNumber"))
					.put("AreaCode", q.getOrDefault("areaCode", "")).put("PhoneNumber", q.getOrDefault("phoneNumber", ""))
					.put("PhoneExt", q.getOrDefault("phoneExt", "")).put("Address", q.get("address"))
					.put("FullAddress", names + q.get("address")).put("PostCode", q.getOrDefault("postCode", ""))
					.put("Province", Integer.parseInt(q.get("Province"))).put("City", Integer.parseInt(q.get("City")))
					.put("District", Integer.parseInt(q.get("District"))).put("IsDefault", isDefault);
			return ShopServer.status(true, "保存成功").put("ID", receiver.getLong("ID"));
		}
		default:
			return null;
		}
	}

	/** A user's addresses, kept in the account */
	static JSONArray receivers(JSONObject user) throws Exception
	{
		return ItemApi.list(user, "Receivers");
	}

	/** One more than the largest id of the user's addresses */
	private static long nextId(JSONArray list)
	{
		long id = 1;
		for (int i = 0; i < list.length(); i++)
			id = Math.max(id, list.optJSONObject(i).optLong("ID") + 1);
		return id;
	}

	/** The entry of the list whose key has the value, or null */
	static JSONObject find(JSONArray list, String key, String value)
	{
		for (int i = 0; list != null && i < list.length(); i++)
			if (list.optJSONObject(i).optString(key).equals(value))
				return list.optJSONObject(i);
		return null;
	}
}

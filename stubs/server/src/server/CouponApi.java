/*
 * Part of the server stand-in: the coupon pages. Each user's coupons are kept in the account in
 * memory; keys to draw come from the "couponKeys" data and the coupons offered to each new user
 * from "couponOffers" (coupons.json). State 0 is an offer to accept or reject, 1 a coupon of one's own.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class CouponApi implements ShopServer.Api
{
	private final AtomicInteger logIds = new AtomicInteger();

	@Override
	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		if (!page.equals("wsusercouponlist") && !page.equals("wsDrawCoupon") && !page.equals("wsAcceptCoupon") && !page.equals("wsRejectCoupon"))
			return null;
		if (user == null)
			return ShopServer.status(false, "请先登录");
		JSONArray coupons = coupons(server, user);
		switch (page) {
		case "wsusercouponlist": {
			// ft=-2: every coupon at once; else a page of one's own coupons, the offers with the last page
			JSONArray own = new JSONArray(), offered = new JSONArray(), all = new JSONArray();
			for (int i = 0; i < coupons.length(); i++)
				(coupons.getJSONObject(i).getInt("State") == 1 ? own : offered).put(coupons.getJSONObject(i));
			if ("-2".equals(q.get("ft"))) {
				for (int i = 0; i < own.length() + offered.length(); i++)
					all.put(i < own.length() ? own.get(i) : offered.get(i - own.length()));
				return ShopServer.status(true, "").put("Coupons", all);
			}
			int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int pageCount = Math.max(1, (own.length() + size - 1) / size);
			JSONArray rows = new JSONArray();
			for (int i = (current - 1) * size; i < Math.min(own.length(), current * size); i++)
				rows.put(own.get(i));
			JSONObject reply = ShopServer.status(true, "").put("Coupons", rows)
					.put("Paging", new JSONObject().put("CurrentPage", current).put("PageCount", pageCount));
			return current == pageCount ? reply.put("ExtraCoupons", offered) : reply;
		}
		case "wsDrawCoupon": {
			String key = q.getOrDefault("key", "");
			JSONObject kind = server.data.getJSONObject("couponKeys").optJSONObject(key);
			if (kind == null)
				return ShopServer.status(false, "券号无效");
			for (int i = 0; i < coupons.length(); i++)
				if (key.equals(coupons.getJSONObject(i).optString("Key")))
					return ShopServer.status(false, "您已领取过这张优惠券");
			return ShopServer.status(true, "领取成功").put("Data", add(coupons, kind, 1).put("Key", key));
		}
		default: { // accept or reject an offer
			int logId = Integer.parseInt(q.getOrDefault("logId", "0"));
			for (int i = 0; i < coupons.length(); i++)
				if (coupons.getJSONObject(i).getInt("LogID") == logId && coupons.getJSONObject(i).getInt("State") == 0) {
					if (page.equals("wsAcceptCoupon"))
						coupons.getJSONObject(i).put("State", 1);
					else
						coupons.remove(i);
					return ShopServer.status(true, "");
				}
			return ShopServer.status(false, "没有这张待接受的优惠券");
		}
		}
	}

	/** The user's coupons, the offers of the data at first */
	private JSONArray coupons(ShopServer server, JSONObject user) throws Exception
	{
		if (!user.has("Coupons")) {
			JSONArray coupons = new JSONArray(), offers = server.data.getJSONArray("couponOffers");
			for (int i = 0; i < offers.length(); i++)
				add(coupons, offers.getJSONObject(i), 0);
			user.put("Coupons", coupons);
		}
		return user.getJSONArray("Coupons");
	}

	private JSONObject add(JSONArray coupons, JSONObject kind, int state) throws Exception
	{
		JSONObject coupon = ShopServer.copy(new JSONObject(), kind).put("LogID", logIds.incrementAndGet()).put("State", state);
		coupons.put(coupon);
		return coupon;
	}
}

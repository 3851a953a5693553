/*
 * Part of the server stand-in: the cart and the orders. Each user's cart (kept in the account by
 * ItemApi), the checkouts made from it, the orders placed with their state (unpaid, paid, shipped,
 * received, evaluated), items, prices, receiver and tracking, and the coupons used up are kept in the account in
 * memory; freight, promotions, pay types and each state's filter and actions come from the
 * "orderRules" data (orders.json). Also the pay request, the notice that the payment service sends
 * when an order is paid, and the carrier's notice of a tracking entry, which ships a paid order.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class OrderApi implements ShopServer.Api
{
	private static final AtomicLong tids = new AtomicLong(100000);

	public JSONObject reply(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		switch (page) {
		case "payNotify": // the payment service: the orders paid, signed as the pay request signed them
			for (JSONObject someone : server.users.values())
				synchronized (someone) {
					JSONArray orders = orders(someone, q.getOrDefault("TIDs", ""), "unpaid");
					if (orders.length() > 0 && sign(orders).equals(q.get("Sign"))) {
						for (int i = 0; i < orders.length(); i++)
							orders.getJSONObject(i).put("State", "paid");
						return ShopServer.status(true, "");
					}
				}
			return ShopServer.status(false, "签名无效");
		case "logisticNotify": // the carrier: an entry of a paid order's tracking, which ships it
			for (JSONObject someone : server.users.values())
				synchronized (someone) {
					JSONObject order = AddressApi.find(ItemApi.list(someone, "Orders"), "TID", q.getOrDefault("TID", ""));
					if (order != null && (order.getString("State").equals("paid") || order.getString("State").equals("shipped"))) {
						ItemApi.list(order.put("State", "shipped"), "Logistics").put(new JSONObject().put("Time", q.get("Time")).put("Content", q.get("Content")));
						return ShopServer.status(true, "");
					}
				}
			return ShopServer.status(false, "订单未付款或不存在");
		case "wsShopCart":
		case "wsShopCartDel":
		case "wsOrderCart":
		case "wsOrderCartYunfeiCalculator":
		case "wsOrderCartSubmit":
		case "wsOrderConfirm":
		case "wsOrderPrice":
		case "wsOrderSubmit":
		case "payGet":
		case "wsOrderList":
		case "wsOrderDetail":
		case "wsOrderFinish":
		case "wsOrderLogistic":
			if (user == null)
				return ShopServer.status(false, "请先登录");
			synchronized (user) {
				return serve(server, page, q, user);
			}
		default:
			return null;
		}
	}

	private JSONObject serve(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		JSONObject rules = server.data.getJSONObject("orderRules");
		JSONArray cart = ItemApi.list(user, "Cart");
		switch (page) {
		case "wsOrderList":
		case "wsOrderDetail":
		case "wsOrderFinish":
		case "wsOrderLogistic":
			return myOrders(server, page, q, user);
		case "wsShopCart": { // the cart's lines grouped by shop
			Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
			for (int i = 0; i < cart.length(); i++) {
				JSONObject line = line(server, cart.getJSONObject(i));
				JSONObject group = groups.get(line.getString("Shop"));
				if (group == null)
					groups.put(line.getString("Shop"), group = new JSONObject().put("ID", Long.parseLong(line.getString("Shop")))
							.put("Name", shop(server, line).getString("Name")).put("Note", "满" + rules.getJSONObject("Freight").get("FreeOver") + "元包邮")
							.put("Items", new JSONArray()));
				group.getJSONArray("Items").put(line.put("Title", line.get("Name")).put("Remark", money(line.getDouble("Price")))
						.put("Summary", (line.getString("Spec").isEmpty() ? "" : line.getString("Spec") + "  ") + "数量: " + line.get("Num")));
			}
			return ShopServer.status(true, "").put("Groups", new JSONArray(groups.values()));
		}
		case "wsShopCartDel":
			for (int i = 0; i < cart.length(); i++)
				if (key(cart.getJSONObject(i)).equals(q.get("ItemID") + ":" + q.get("SkuID"))) {
					cart.remove(i);
					return ShopServer.status(true, "已删除");
				}
			return ShopServer.status(false, "购物车中没有这件商品");
		case "wsOrderCart": { // a checkout of the cart's lines "ItemID:SkuID,..."
			JSONArray lines = new JSONArray();
			for (String key : q.getOrDefault("Items", "").split(","))
				for (int i = 0; i < cart.length(); i++)
					if (key(cart.getJSONObject(i)).equals(key))
						lines.put(line(server, cart.getJSONObject(i)));
			if (lines.length() == 0)
				return ShopServer.status(false, "请选择要结算的商品");
			for (int i = 0; i < lines.length(); i++)
				if (lines.getJSONObject(i).getInt("Num") > lines.getJSONObject(i).getInt("Stock"))
					return ShopServer.status(false, lines.getJSONObject(i).getString("Name") + "库存不足");
			String cartId = UUID.randomUUID().toString().replace("-", "");
			JSONObject checkout = new JSONObject().put("Lines", lines).put("Identity", UUID.randomUUID().toString());
			obj(user, "Checkouts").put(cartId, checkout);
			JSONArray groups = new JSONArray();
			for (JSONObject group : groups(server, lines).values()) {
				double subtotal = group.getDouble("Subtotal");
				groups.put(group.put("Coupons", coupons(user, subtotal)).put("Deliveries", new JSONArray()
						.put(new JSONObject().put("Name", "配送方式").put("Label", rules.get("Carrier")).put("Quantity", group.getInt("Quantity")))));
			}
			return receiver(user, ShopServer.status(true, "")).put("CartID", cartId).put("OrderIdentity", checkout.get("Identity"))
					.put("Symbol", "￥").put("Groups", groups).put("CheckoutAction", rules.get("CartAction"));
		}
		case "wsOrderCartYunfeiCalculator": { // the freight of each group of a checkout to the receiver
			JSONObject checkout = obj(user, "Checkouts").optJSONObject(q.getOrDefault("cartId", ""));
			if (checkout == null)
				return ShopServer.status(false, "购物车已失效，请重新结算");
			JSONObject receiver = AddressApi.find(AddressApi.receivers(user), "ID", q.getOrDefault("receiverId", ""));
			JSONArray freights = new JSONArray();
			for (JSONObject group : groups(server, checkout.getJSONArray("Lines")).values()) {
				double fee = freight(rules, group.getDouble("Subtotal"), group.getInt("Quantity"));
				freights.put(new JSONObject().put("Quantity", group.getInt("Quantity")).put("Info", receiver == null
						? new JSONObject().put("Code", -1).put("Message", "请选择收货地址")
						: fee == 0 ? new JSONObject().put("Code", 0).put("Message", "满" + rules.getJSONObject("Freight").get("FreeOver") + "元包邮")
								: new JSONObject().put("Code", 1).put("Message", rules.get("Carrier")).put("Price", price(fee))));
			}
			return ShopServer.status(true, "").put("Freights", freights);
		}
		case "wsOrderCartSubmit": {
			JSONObject checkout = obj(user, "Checkouts").optJSONObject(q.getOrDefault("CartID", ""));
			if (checkout == null || !checkout.getString("Identity").equals(q.get("OrderIdentity")))
				return ShopServer.status(false, "订单已提交，请勿重复提交");
			JSONObject receiver = AddressApi.find(AddressApi.receivers(user), "ID", q.getOrDefault("ReceiverId", ""));
			if (receiver == null)
				return ShopServer.status(false, "请填写收货地址！");
			JSONArray placed = new JSONArray();
			for (JSONObject group : groups(server, checkout.getJSONArray("Lines")).values()) {
				String id = group.getString("ID");
				JSONObject order = place(server, user, group.getJSONArray("Items"), receiver, q.getOrDefault("sellerComment_" + id, ""),
						q.getOrDefault("counponId_" + id, ""), 0);
				if (order.has("StatusInfo"))
					return order;
				placed.put(order);
			}
			obj(user, "Checkouts").remove(q.get("CartID"));
			for (int i = 0; i < placed.length(); i++)
				for (int j = cart.length() - 1; j >= 0; j--)
					if (contains(placed.getJSONObject(i).getJSONArray("Items"), key(cart.getJSONObject(j))))
						cart.remove(j);
			return placed(rules, placed);
		}
		case "wsOrderConfirm": // buy one SKU now: the order page's data
		case "wsOrderPrice":
		case "wsOrderSubmit": {
			JSONObject line = new JSONObject().put("ItemID", q.getOrDefault("ItemID", q.getOrDefault("ItemId", "")))
					.put("SkuID", Long.parseLong(q.getOrDefault("SkuID", q.getOrDefault("SkuId", "-1"))))
					.put("Num", Integer.parseInt(q.getOrDefault("BuyCount", "1")));
			if (!server.data.getJSONObject("items").has(line.getString("ItemID")))
				return ShopServer.status(false, "商品不存在或已下架");
			line = line(server, line);
			if (line.getInt("Stock") < 0)
				return ShopServer.status(false, "请选择商品规格");
			if (line.getInt("Num") < 1 || line.getInt("Num") > line.getInt("Stock"))
				return ShopServer.status(false, "库存不足");
			JSONObject receiver = AddressApi.find(AddressApi.receivers(user), "ID", q.getOrDefault("ReceiverID", q.getOrDefault("ReceiverId", "")));
			if (page.equals("wsOrderConfirm")) {
				String identity = UUID.randomUUID().toString();
				ItemApi.list(user, "Identities").put(identity);
				long uid = shop(server, line).getLong("UID");
				return receiver(user, ShopServer.status(true, "")).put("Sku", line).put("Symbol", "￥").put("OrderIdentity", identity)
						.put("Coupons", coupons(user, line.getDouble("Price") * line.getInt("Num")))
						.put("Lines", new JSONArray().put(new JSONObject().put("PayeeUID", uid).put("UserUID", uid)))
						.put("SubmitAction", rules.get("BuyAction"));
			}
			if (receiver == null)
				return ShopServer.status(false, "请填写收货地址！");
			if (page.equals("wsOrderPrice")) {
				JSONObject promotion = rules.getJSONObject("Promotions").optJSONObject(line.getString("ItemID"));
				int count = promotion != null && line.getInt("Num") >= promotion.getInt("MinCount") ? 1 : 0;
				return ShopServer.status(true, "")
						.put("Promotion", new JSONObject().put("Count", count).put("Discount", price(count == 0 ? 0 : promotion.getDouble("Discount"))))
						.put("Shipping", new JSONObject().put("Fee", price(freight(rules, line.getDouble("Price") * line.getInt("Num"), line.getInt("Num")))));
			}
			JSONArray identities = ItemApi.list(user, "Identities");
			if (!contains(identities, q.get("OrderIdentity")))
				return ShopServer.status(false, "订单已提交，请勿重复提交");
			JSONObject promotion = rules.getJSONObject("Promotions").optJSONObject(line.getString("ItemID"));
			JSONObject order = place(server, user, new JSONArray().put(line), receiver, q.getOrDefault("BuyComment", ""), q.getOrDefault("couponId", ""),
					promotion != null && line.getInt("Num") >= promotion.getInt("MinCount") ? promotion.getDouble("Discount") : 0);
			if (order.has("StatusInfo"))
				return order;
			identities.remove(index(identities, q.get("OrderIdentity")));
			return placed(rules, new JSONArray().put(order));
		}
		default: { // payGet: the order string that the payment service is handed for the unpaid orders
			JSONArray orders = orders(user, q.getOrDefault("TIDs", ""), "unpaid");
			String type = q.getOrDefault("PayType", "");
			if (orders.length() == 0)
				return ShopServer.status(false, "订单已支付或不存在");
			if (!type.equals("1") && !type.equals("2"))
				return ShopServer.status(false, "不支持的支付方式");
			double total = 0;
			for (int i = 0; i < orders.length(); i++)
				total += orders.getJSONObject(i).getDouble("Total");
			String sign = sign(orders), info = type.equals("2") ? "TN" + sign.substring(0, 16)
					: "out_trade_no=\"" + q.get("TIDs") + "\"&total_fee=\"" + String.format("%.2f", total) + "\"&notify_url=\"http://"
							+ q.get("Host") + "/pay/PayNotify.aspx\"&sign=\"" + sign + "\"";
			return ShopServer.status(true, "").put("PayInfo", info).put("SignKey", sign);
		}
		}
	}

	/** My orders by state ("FilterType", 0 for all) a page at a time, newest first; an order's detail, its receipt, its tracking */
	private static JSONObject myOrders(ShopServer server, String page, Map<String, String> q, JSONObject user) throws Exception
	{
		JSONObject rules = server.data.getJSONObject("orderRules"), states = rules.getJSONObject("States");
		JSONArray orders = ItemApi.list(user, "Orders");
		if (page.equals("wsOrderList")) {
			String filter = q.getOrDefault("FilterType", "0");
			JSONArray found = new JSONArray(), groups = new JSONArray();
			for (int i = orders.length() - 1; i >= 0; i--)
				if (filter.equals("0") || filter.equals(states.getJSONObject(orders.getJSONObject(i).getString("State")).get("Filter").toString()))
					found.put(orders.getJSONObject(i));
			int current = Integer.parseInt(q.getOrDefault("CurrentPage", "1")), size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			for (int i = (current - 1) * size; i < Math.min(found.length(), current * size); i++) {
				JSONObject order = found.getJSONObject(i), shop = shop(server, order.getJSONArray("Items").getJSONObject(0));
				int count = 0;
				for (int j = 0; j < order.getJSONArray("Items").length(); j++)
					count += order.getJSONArray("Items").getJSONObject(j).getInt("Num");
				groups.put(new JSONObject().put("Title", shop.get("Name")).put("StatusText", states.getJSONObject(order.getString("State")).get("Text"))
						.put("TotalPrice", price(order.getDouble("Total"))).put("Count", count).put("OwnerUID", shop.get("UID"))
						.put("Items", items(states, order)).put("Actions", actions(states, "Actions", order, shop)));
			}
			return ShopServer.status(true, "").put("PageCount", (found.length() + size - 1) / size).put("Groups", groups);
		}
		JSONObject order = AddressApi.find(orders, "TID", q.getOrDefault("OID", ""));
		if (order == null)
			return ShopServer.status(false, "订单不存在");
		JSONObject state = states.getJSONObject(order.getString("State")), shop = shop(server, order.getJSONArray("Items").getJSONObject(0));
		switch (page) {
		case "wsOrderFinish": // the receipt confirmed; with "msg" an item of the received order evaluated
			if (q.containsKey("msg"))
				return evaluate(server, order, q);
			if (!order.getString("State").equals("shipped"))
				return ShopServer.status(false, "订单尚未发货");
			order.put("State", "received");
			return ShopServer.status(true, "已确认收货");
		case "wsOrderLogistic": {
			if (!order.has("Logistics"))
				return ShopServer.status(false, "暂无物流信息");
			java.util.List<JSONObject> entries = new java.util.ArrayList<JSONObject>();
			for (int i = 0; i < order.getJSONArray("Logistics").length(); i++)
				entries.add(order.getJSONArray("Logistics").getJSONObject(i));
			entries.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
			return ShopServer.status(true, "").put("Data", new JSONObject().put("Items", new JSONArray(entries)));
		}
		default: { // wsOrderDetail: the items and a last row of the sums, the receiver, the actions at the bottom
			JSONObject r = order.getJSONObject("Receiver");
			return ShopServer.status(true, "").put("OID", order.get("TID")).put("StatusText", state.get("Text"))
					.put("Items", actions(states, state.has("DetailActions") ? "DetailActions" : "Actions", order, shop))
					.put("Detail", new JSONObject().put("Items", items(states, order).put(new JSONObject()))
							.put("Payment", new JSONObject().put("Total", money(order.getDouble("Total"))).put("Discount", money(order.getDouble("Discount")))
									.put("Freight", money(order.getDouble("Freight"))))
							.put("Shipping", new JSONObject().put("Method", rules.get("Carrier"))
									.put("Address", r.get("ReceiverName") + " " + r.get("MobileNumber") + "\n" + r.get("FullAddress"))));
		}
		}
	}

	/** An item of a received order evaluated with the text and the pictures uploaded ("PicIds" "id,..."); the order is evaluated with its last item */
	private static JSONObject evaluate(ShopServer server, JSONObject order, Map<String, String> q) throws Exception
	{
		if (!order.getString("State").equals("received"))
			return ShopServer.status(false, "订单尚未确认收货");
		JSONObject line = AddressApi.find(order.getJSONArray("Items"), "ItemID", q.getOrDefault("ItemID", ""));
		if (line == null || line.has("Evaluation"))
			return ShopServer.status(false, "该商品已评价");
		if (q.get("msg").length() > 140)
			return ShopServer.status(false, "评价不能超过140字");
		JSONArray pics = new JSONArray();
		for (String id : q.getOrDefault("PicIds", "").split(",")) {
			if (id.isEmpty())
				continue;
			if (UploadApi.url(server, id) == null)
				return ShopServer.status(false, "图片不存在");
			pics.put(UploadApi.url(server, id));
		}
		line.put("Evaluation", new JSONObject().put("Text", q.get("msg")).put("Pics", pics));
		int evaluated = 0;
		for (int i = 0; i < order.getJSONArray("Items").length(); i++)
			evaluated += order.getJSONArray("Items").getJSONObject(i).has("Evaluation") ? 1 : 0;
		if (evaluated == order.getJSONArray("Items").length())
			order.put("State", "evaluated");
		return ShopServer.status(true, "评价成功");
	}

	/** An order's lines as the app shows them, each opening its item; those of the state's "ItemActions" not yet evaluated with them */
	private static JSONArray items(JSONObject states, JSONObject order) throws Exception
	{
		JSONArray lines = order.getJSONArray("Items"), items = new JSONArray(), itemActions = states.getJSONObject(order.getString("State")).optJSONArray("ItemActions");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i), item = new JSONObject();
			if (itemActions != null && !line.has("Evaluation"))
				item.put("Actions", new JSONArray(itemActions.toString().replace("{tid}", order.getString("TID")).replace("{item}", line.getString("ItemID"))));
			items.put(item.put("OID", order.get("TID")).put("ItemID", Long.parseLong(line.getString("ItemID"))).put("Name", line.get("Name"))
					.put("Spec", line.get("Spec")).put("Image", line.get("Image")).put("Price", money(line.getDouble("Price"))).put("Quantity", line.get("Num"))
					.put("Product", new JSONObject().put("Type", 200001).put("Name", line.get("Name")).put("ActionParam", "&ItemID=" + line.get("ItemID"))));
		}
		return items;
	}

	/** The actions of the order's state, for the order and its seller */
	private static JSONArray actions(JSONObject states, String key, JSONObject order, JSONObject shop) throws Exception
	{
		return new JSONArray(states.getJSONObject(order.getString("State")).getJSONArray(key).toString().replace("{tid}", order.getString("TID"))
				.replace("{uid}", shop.get("UID").toString()));
	}

	/** An order of the lines to the receiver, stock taken and the coupon used up; a failed status when that can't be */
	private static JSONObject place(ShopServer server, JSONObject user, JSONArray lines, JSONObject receiver, String comment, String couponId,
			double discount) throws Exception
	{
		JSONObject rules = server.data.getJSONObject("orderRules");
		double subtotal = 0;
		int count = 0;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = line(server, lines.getJSONObject(i));
			if (line.getInt("Num") > line.getInt("Stock"))
				return ShopServer.status(false, line.getString("Name") + "库存不足");
			subtotal += line.getDouble("Price") * line.getInt("Num");
			count += line.getInt("Num");
		}
		JSONArray coupons = user.has("Coupons") ? user.getJSONArray("Coupons") : new JSONArray(); // CouponApi gives the first ones
		int coupon = couponId.isEmpty() ? -1 : index(coupons, "LogID", couponId);
		if (coupon >= 0) { // a coupon takes the place of the promotion
			JSONObject c = coupons.getJSONObject(coupon);
			if (c.getInt("State") != 1 || subtotal <= c.optDouble("Threshold", 0))
				return ShopServer.status(false, "优惠券不可用");
			discount = c.getDouble("Amount");
			coupons.remove(coupon);
		}
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i), item = server.data.getJSONObject("items").getJSONObject(line.getString("ItemID"));
			JSONObject stocked = line.getLong("SkuID") < 0 ? item : sku(item, line.getLong("SkuID"));
			stocked.put("Stock", stocked.getInt("Stock") - line.getInt("Num"));
		}
		double freight = freight(rules, subtotal, count);
		JSONObject order = new JSONObject().put("TID", Long.toString(tids.incrementAndGet())).put("State", "unpaid").put("Items", lines)
				.put("Subtotal", subtotal).put("Discount", discount).put("Freight", freight).put("Total", Math.max(0, subtotal - discount + freight))
				.put("Comment", comment).put("Receiver", new JSONObject(receiver.toString()))
				.put("Time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		ItemApi.list(user, "Orders").put(order);
		return order;
	}

	/** The reply to a submit: the orders' trade ids, and the pay types when there is something to pay */
	private static JSONObject placed(JSONObject rules, JSONArray orders) throws Exception
	{
		StringBuilder ids = new StringBuilder();
		double total = 0;
		for (int i = 0; i < orders.length(); i++) {
			ids.append(i == 0 ? "" : ",").append(orders.getJSONObject(i).getString("TID"));
			total += orders.getJSONObject(i).getDouble("Total");
		}
		return ShopServer.status(true, "订单已提交").put("NeedPay", total > 0).put("TIDs", ids).put("PayTypeList", rules.get("PayTypes"));
	}

	/** A cart line with its item's name, spec, price, stock (-1: a SKU to choose), shop and picture */
	private static JSONObject line(ShopServer server, JSONObject l) throws Exception
	{
		JSONObject item = server.data.getJSONObject("items").getJSONObject(l.getString("ItemID"));
		JSONObject line = new JSONObject(l.toString()).put("Name", item.getString("Name")).put("Shop", item.getString("Shop"))
				.put("Image", item.getString("Image")).put("Price", item.getDouble("Price")).put("Stock", item.optInt("Stock")).put("Spec", "");
		JSONArray skus = item.optJSONArray("Skus");
		if (skus != null) {
			JSONObject sku = sku(item, l.getLong("SkuID"));
			if (sku == null)
				return line.put("Stock", -1);
			int at = index(skus, "SkuID", Long.toString(sku.getLong("SkuID")));
			JSONArray specs2 = item.optJSONArray("Specs2");
			int n = specs2 == null || specs2.length() == 0 ? 1 : specs2.length();
			line.put("Price", sku.getDouble("Price")).put("Stock", sku.getInt("Stock"))
					.put("Spec", item.getJSONArray("Specs1").getString(at / n) + (n > 1 ? " " + specs2.getString(at % n) : ""));
		}
		return line;
	}

	private static JSONObject sku(JSONObject item, long skuId) throws Exception
	{
		JSONArray skus = item.optJSONArray("Skus");
		int at = skus == null ? -1 : index(skus, "SkuID", Long.toString(skuId));
		return at < 0 ? null : skus.getJSONObject(at);
	}

	private static JSONObject shop(ShopServer server, JSONObject line) throws Exception
	{
		return server.data.getJSONObject("shops").getJSONObject(line.getString("Shop"));
	}

	/** The lines by shop, each group with its subtotal and count */
	private static Map<String, JSONObject> groups(ShopServer server, JSONArray lines) throws Exception
	{
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = line(server, lines.getJSONObject(i));
			JSONObject group = groups.get(line.getString("Shop"));
			if (group == null)
				groups.put(line.getString("Shop"), group = new JSONObject().put("ID", line.getString("Shop")).put("Name", shop(server, line).get("Name"))
						.put("Items", new JSONArray()).put("Subtotal", 0.0).put("Quantity", 0));
			group.getJSONArray("Items").put(line);
			group.put("Subtotal", group.getDouble("Subtotal") + line.getDouble("Price") * line.getInt("Num"))
					.put("Quantity", group.getInt("Quantity") + line.getInt("Num"));
		}
		return groups;
	}

	/** The user's own coupons as choices for a subtotal, "none" first; those whose threshold it does not pass have no stock */
	private static JSONArray coupons(JSONObject user, double subtotal) throws Exception
	{
		JSONArray own = user.has("Coupons") ? user.getJSONArray("Coupons") : new JSONArray(), choices = new JSONArray().put(new JSONObject().put("Type", 0).put("ID", -1).put("Stock", 0).put("Amount", "0"));
		for (int i = 0; i < own.length(); i++) {
			JSONObject c = own.getJSONObject(i);
			double threshold = c.optDouble("Threshold", 0);
			if (c.getInt("State") == 1)
				choices.put(new JSONObject().put("Type", threshold > 0 ? 1 : 3).put("ID", c.getInt("LogID")).put("Index", choices.length())
						.put("Stock", subtotal > threshold ? 1 : 0).put("Primary", num(threshold)).put("Secondary", num(c.getDouble("Amount")))
						.put("Amount", num(c.getDouble("Amount"))).put("Threshold", num(threshold)));
		}
		return choices;
	}

	/** The reply with the user's default address (or the first) as its receiver */
	private static JSONObject receiver(JSONObject user, JSONObject reply) throws Exception
	{
		JSONArray receivers = AddressApi.receivers(user);
		for (int i = 0; i < receivers.length(); i++)
			if (receivers.getJSONObject(i).optBoolean("IsDefault") || !reply.has("Receiver"))
				reply.put("Receiver", receivers.getJSONObject(i));
		return reply.put("HasReceiver", receivers.length() > 0);
	}

	private static double freight(JSONObject rules, double subtotal, int count) throws Exception
	{
		JSONObject f = rules.getJSONObject("Freight");
		return subtotal >= f.getDouble("FreeOver") ? 0 : f.getDouble("Base") + f.getDouble("Extra") * (count - 1);
	}

	/** The user's orders of the trade ids "1,2" in the state */
	private static JSONArray orders(JSONObject user, String ids, String state) throws Exception
	{
		JSONArray orders = ItemApi.list(user, "Orders"), found = new JSONArray();
		for (int i = 0; i < orders.length(); i++)
			if (contains(new JSONArray(ids.split(",")), orders.getJSONObject(i).getString("TID")) && orders.getJSONObject(i).getString("State").equals(state))
				found.put(orders.getJSONObject(i));
		return found;
	}

	/** The orders' signature: their trade ids and totals with the shop's key */
	private static String sign(JSONArray orders) throws Exception
	{
		StringBuilder text = new StringBuilder("shop-key");
		for (int i = 0; i < orders.length(); i++)
			text.append('|').append(orders.getJSONObject(i).get("TID")).append(':').append(String.format("%.2f", orders.getJSONObject(i).getDouble("Total")));
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))));
	}

	private static JSONObject price(double value) throws Exception
	{
		return new JSONObject().put("Value", String.format("%.2f", value)).put("Text", money(value));
	}

	private static String money(double value)
	{
		return String.format("￥%.2f", value);
	}

	private static String num(double value)
	{
		return value == Math.floor(value) ? Long.toString((long) value) : Double.toString(value);
	}

	private static String key(JSONObject line) throws Exception
	{
		return line.getString("ItemID") + ":" + line.getLong("SkuID");
	}

	private static boolean contains(JSONArray array, String value) throws Exception
	{
		return index(array, value) >= 0;
	}

	private static int index(JSONArray array, String value) throws Exception
	{
		for (int i = 0; i < array.length(); i++)
			if (String.valueOf(array.get(i) instanceof JSONObject ? key(array.getJSONObject(i)) : array.get(i)).equals(value))
				return i;
		return -1;
	}

	private static int index(JSONArray array, String key, String value)
	{
		for (int i = 0; i < array.length(); i++)
			if (array.optJSONObject(i) != null && array.optJSONObject(i).optString(key).equals(value))
				return i;
		return -1;
	}

	private static JSONObject obj(JSONObject user, String name) throws Exception
	{
		if (!user.has(name))
			user.put(name, new JSONObject());
		return user.getJSONObject(name);
	}
}

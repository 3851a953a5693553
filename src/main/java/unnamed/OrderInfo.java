package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买的订单页: 商品, 可选的优惠券, 默认的收货地址
 */
public final class OrderInfo
{
	public SkuInfo sku;
	public String symbol;
	public ArrayList<CouponChoice> coupons = new ArrayList<CouponChoice>();
	public boolean hasReceiver;     // 用户有收货地址
	public ReceiverInfo receiver;   // 订单的收货地址, 没有时为null
	public String orderIdentity;
	public List<OrderLine> lines = new ArrayList<OrderLine>();
	public ActionItem submitAction;

	/**
	 * Sku is required, while coupons, receiver, order lines and submit action are read only when
	 * present.
	 */
	public OrderInfo(JSONObject json) throws org.json.JSONException
	{
		sku = new SkuInfo(json.getJSONObject("Sku"));
		symbol = json.optString("Symbol");
		JSONArray array = json.optJSONArray("Coupons");
		// getJSONObject is used here, so any non-object entry in Coupons throws JSONException and
		// aborts the whole parse.
		for (int i = 0; array != null && i < array.length(); i++)
			coupons.add(new CouponChoice(array.getJSONObject(i)));
		hasReceiver = json.optBoolean("HasReceiver");
		// receiver stays null without a Receiver object, even when HasReceiver is true; the two
		// are read separately.
		if (json.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(json.getJSONObject("Receiver"));
		orderIdentity = json.optString("OrderIdentity");
		array = json.optJSONArray("Lines");
		for (int i = 0; array != null && i < array.length(); i++) {
			OrderLine line = new OrderLine();
			// Each line keeps only the two ids; missing ones read as 0, and a non-object entry
			// throws as with coupons.
			line.payeeUid = array.getJSONObject(i).optLong("PayeeUID");
			line.userUid = array.getJSONObject(i).optLong("UserUID");
			lines.add(line);
		}
		// submitAction stays null when the key is absent.
		if (json.optJSONObject("SubmitAction") != null)
			submitAction = new ActionItem(json.getJSONObject("SubmitAction"));
	}
}

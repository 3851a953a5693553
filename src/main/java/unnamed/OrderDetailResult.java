/*
 * Parses an order detail response. StatusInfo is required, while a missing Detail is replaced by
 * an empty object, so detail is never null and its fields are empty.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 订单详情: 订单号与状态, 详情的列表, 下方的功能项
 */
public final class OrderDetailResult
{
	public ActionResult status;
	public String orderId;
	public String statusText;
	public OrderDetail detail;
	public ArrayList<ActionItem> items;

	public OrderDetailResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		orderId = json.optString("OID");
		statusText = json.optString("StatusText");
		detail = new OrderDetail(json.has("Detail") ? json.getJSONObject("Detail") : new JSONObject());
		// A missing Items array is passed to parseList as null.
		items = ActionItem.parseList(json.optJSONArray("Items"));
	}
}

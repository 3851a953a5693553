/*
 * Parses one page of the order list: StatusInfo is required, PageCount defaults to 0, and a
 * missing Groups array leaves groups empty.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的订单的一页
 */
public final class OrderListResult
{
	public ActionResult status;
	public int totalPages;
	public ArrayList<OrderGroup> groups = new ArrayList<OrderGroup>();

	public OrderListResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		totalPages = json.optInt("PageCount");
		for (int i = 0; json.optJSONArray("Groups") != null && i < json.optJSONArray("Groups").length(); i++)
			groups.add(new OrderGroup(json.optJSONArray("Groups").optJSONObject(i)));
	}
}

/*
 * Parses a logistics response: the StatusInfo object is required and throws JSONException when
 * absent, while Data and its Items array are optional, leaving the item list empty but never null.
 * Items keep the array's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个订单的物流记录, 新的在前
 */
public final class LogisticResult
{
	public ActionResult status;
	public Data data = new Data();

	public LogisticResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONArray items = json.has("Data") ? json.getJSONObject("Data").optJSONArray("Items") : null;
		for (int i = 0; items != null && i < items.length(); i++)
			data.items.add(new LogisticItem(items.optJSONObject(i)));
	}

	public static final class Data
	{
		public ArrayList<LogisticItem> items = new ArrayList<LogisticItem>();
	}
}

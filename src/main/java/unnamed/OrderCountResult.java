/*
 * Parses order counts per status. StatusInfo is required, and each of the five counters defaults
 * to 0 when its key is missing or not numeric.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 各状态的订单数 (/weshop/order/wsordernumber): 待付款, 待发货, 待收货, 待评价, 退款/售后
 */
public final class OrderCountResult
{
	public ActionResult status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		firstCount = json.optInt("FirstCount");
		secondCount = json.optInt("SecondCount");
		thirdCount = json.optInt("ThirdCount");
		fourthCount = json.optInt("FourthCount");
		fifthCount = json.optInt("FifthCount");
	}
}

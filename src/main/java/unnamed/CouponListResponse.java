/*
 * Parses a coupon list response. StatusInfo is required, the two coupon arrays become empty lists
 * when absent, and paging is set only when a Paging object is present.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 优惠券列表: 状态, 优惠券, 附加的优惠券 (送给用户待接受的), 分页 (可为null)
 */
public final class CouponListResponse
{
	public ActionResult status;
	public ArrayList<CouponItem> coupons;
	public ArrayList<CouponItem> extraCoupons;
	public ShopEntryListResult.Paging paging;

	public CouponListResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		coupons = parse(json.optJSONArray("Coupons"));
		extraCoupons = parse(json.optJSONArray("ExtraCoupons"));
		JSONObject page = json.optJSONObject("Paging");
		if (page != null) {
			paging = new ShopEntryListResult.Paging();
			// A missing CurrentPage defaults to 1, while a missing PageCount defaults to 0.
			paging.currentPage = page.optInt("CurrentPage", 1);
			paging.pageCount = page.optInt("PageCount");
		}
	}

	private static ArrayList<CouponItem> parse(JSONArray array)
	{
		ArrayList<CouponItem> list = new ArrayList<CouponItem>();
		// The null check in the loop condition turns a missing array into an empty list. Each
		// element is expected to be an object.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new CouponItem(array.optJSONObject(i)));
		return list;
	}
}

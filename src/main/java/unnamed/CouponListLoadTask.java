/*
 * Fetches the user's whole coupon list on a background thread and stores it on the activity. It
 * then posts CouponListShowRunnable or CouponListEmptyRunnable to the activity's handler, so the
 * views change there.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * 获取优惠券列表任务.
 *
 */
public final class CouponListLoadTask implements Runnable {

	final MyCouponActivity activity;
	
	public CouponListLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(context, ""));
			url.append("/weshop/coupon/wsusercouponlist.json?ft=-2");
			url.append(UrlConfig.getCommonParams(context));

			CouponListResponse listResponse = new CouponListResponse(HttpClient.request(context, url.toString(), 0, true, false));
			// A response without success posts nothing, and any exception is only printed, so the
			// screen keeps its earlier state.
			if (listResponse.status.success) {
				MyCouponActivity.setCoupons(activity, listResponse.coupons);
				
				if (MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponListEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}

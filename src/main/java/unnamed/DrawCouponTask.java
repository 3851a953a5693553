package unnamed;

import android.content.Context;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class DrawCouponTask implements Runnable {
	
	final MyCouponActivity activity;
	private String couponCode;
	
	public DrawCouponTask(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}
	
	/**
	 * Redeems the code and posts a success or failure runnable. An exception posts neither, and
	 * the progress dialog stays up.
	 */
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String couponCode = this.couponCode;
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(context,""));
			url.append("/weshop/coupon/WsDrawCoupon.json?key=");
			url.append(couponCode);
			String extParams = UrlConfig.getCommonParams(context);
			url.append(extParams);
			
			DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url.toString(), 0, true, false));
			if (response.status.success) {
				MyCouponActivity.getHandler(activity).post(new DrawCouponSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new DrawCouponFailureRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

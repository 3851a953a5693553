/*
 * Redeems a coupon code typed by the user on a background thread and reports back through the
 * activity's handler. Each outcome, whether success, failure or exception, closes the progress
 * dialog there.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3316484.MyCouponActivity;
import cn.ralrotra.client3316484.R;

public final class DrawCouponTask implements Runnable {
	
	final MyCouponActivity activity;
	/**
	 * The redemption code, sent as the key parameter.
	 */
	private String couponCode;
	
	public DrawCouponTask(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}
	
	/**
	 * Redeems the code and posts a success or failure runnable. An exception closes the progress
	 * dialog and says that the request failed.
	 */
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(context,""));
			url.append("/weshop/coupon/WsDrawCoupon.json?key=");
			url.append(couponCode);
			url.append(UrlConfig.getCommonParams(context));
			
			// The response object goes to the posted runnable, which reads its message or data on
			// the handler's thread.
			DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url.toString(), 0, true, false));
			if (response.status.success) {
				MyCouponActivity.getHandler(activity).post(new DrawCouponSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new DrawCouponFailureRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// With no response to read, the exception path shows the fixed request_error text
			// instead of a server message.
			MyCouponActivity.getHandler(activity).post(() -> {
				MyCouponActivity.getProgressDialog(activity).dismiss();
				Toast.makeText(MyCouponActivity.getContext(activity), R.string.request_error, Toast.LENGTH_SHORT).show();
			});
		}
	}
}

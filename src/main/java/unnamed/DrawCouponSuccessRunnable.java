/*
 * Runs on the activity's handler after a coupon is redeemed: it closes the progress dialog and has
 * the activity show the response's data.
 */
package unnamed;

import cn.ralrotra.client3316484.MyCouponActivity;

final class DrawCouponSuccessRunnable implements Runnable {
	
	private DrawCouponTask task;
	private DrawCouponResponse result;
	
	DrawCouponSuccessRunnable(DrawCouponTask task, DrawCouponResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		MyCouponActivity.showDrawResult(task.activity, result.data);
	}
}

/*
 * Runs on the activity's handler when redeeming a coupon fails: it closes the progress dialog,
 * then shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.MyCouponActivity;

final class DrawCouponFailureRunnable implements Runnable {
	private DrawCouponTask task;
	private DrawCouponResponse result;
	
	DrawCouponFailureRunnable(DrawCouponTask task, DrawCouponResponse result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(task.activity), result.status.message, Toast.LENGTH_SHORT).show();
	}

}

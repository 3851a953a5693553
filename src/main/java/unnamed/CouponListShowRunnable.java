/*
 * Shows the coupon list and hides the empty view after CouponListLoadTask has stored a non-empty
 * list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {

	private CouponListLoadTask task;
	
	CouponListShowRunnable(CouponListLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.GONE);

		// Each run builds a new CouponAdapter over the activity's current list.
		MyCouponActivity.getListView(task.activity).setAdapter(new CouponAdapter(task.activity, MyCouponActivity.getContext(task.activity), MyCouponActivity.getCoupons(task.activity)));
	}
}

/*
 * Posted by CouponListLoadTask when the loaded list is null or empty, it hides the coupon list and
 * shows the empty view in its place.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

final class CouponListEmptyRunnable implements Runnable {

	private CouponListLoadTask task;
	
	CouponListEmptyRunnable(CouponListLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}
}

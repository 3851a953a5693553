/*
 * Posted by CouponPageLoadTask when, after merging, the activity holds no coupons, it hides the
 * list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * 空优惠券分页列表.
 *
 */
final class CouponPageEmptyRunnable implements Runnable {
	private CouponPageLoadTask task;
	
	CouponPageEmptyRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}
}

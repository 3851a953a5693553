/*
 * Runs on the activity's handler after a page has loaded and asks the activity to redraw its
 * coupon list.
 */
package unnamed;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * 已获取优惠券分页列表.
 *
 */
final class CouponPageShowRunnable implements Runnable {

	private CouponPageLoadTask task;
	
	CouponPageShowRunnable(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.updateCouponList(task.activity);
	}
}

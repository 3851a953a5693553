/*
 * Calls the activity's refresh when run, so a refresh can be posted to a handler or run on a
 * thread.
 */
package unnamed;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * 我的优惠券刷新.
 *
 */
public final class CouponRefreshRunnable implements Runnable {
	private MyCouponActivity activity;
	
	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.refresh(activity);
	}
}

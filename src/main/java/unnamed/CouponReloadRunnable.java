/*
 * Calls the activity's refresh when run, the same call that CouponRefreshRunnable makes.
 */
package unnamed;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {
	
	private MyCouponActivity activity;

	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refresh(activity);
	}
}

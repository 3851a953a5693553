/*
 * Opens the action of a tapped coupon through ActionRouter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View itemView, int index, long id) {
		// List positions run one ahead of coupon indexes, so position 1 opens coupon 0, and a
		// coupon without an action ignores the tap.
		if (MyCouponActivity.getCoupons(activity).get(index - 1).action != null) {
			ActionRouter.openAction(MyCouponActivity.getContext(activity), MyCouponActivity.getCoupons(activity).get(index - 1).action, null);
		}
	}
}

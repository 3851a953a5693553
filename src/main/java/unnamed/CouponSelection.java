package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Coupon chosen for one shop; selectedId is -1 while nothing is chosen.
 */
public final class CouponSelection {
	public boolean selected = false;
	public int selectedId = -1;
	public int itemId;

	public CouponSelection(WeShopOrderCartView cartView) {
	}
}

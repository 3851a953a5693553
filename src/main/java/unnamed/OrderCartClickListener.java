/*
 * Click handler on the cart screen that opens the cart's checkout action through ActionRouter,
 * with the cart view's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class OrderCartClickListener implements android.view.View.OnClickListener {
	
	private WeShopOrderCartView view;

	public OrderCartClickListener(WeShopOrderCartView cartView) {
		view = cartView;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).checkoutAction, null);
	}
}

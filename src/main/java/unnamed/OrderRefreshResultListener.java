/*
 * Reloads the order list from page one when a returning activity reports result code 60235,
 * whatever the request code. It clears the list, resets the page index and runs the view's loader
 * on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class OrderRefreshResultListener implements ActivityResultListener {

	private WeShopMyOrderView orderView;

	public OrderRefreshResultListener(WeShopMyOrderView view) {
		this.orderView = view;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != 60235) {
			return;
		}
		WeShopMyOrderView.getOrderList(this.orderView).clear();
		WeShopMyOrderView.setPageIndex(this.orderView, 1);
		new Thread(WeShopMyOrderView.getLoader(this.orderView)).start();
	}
}

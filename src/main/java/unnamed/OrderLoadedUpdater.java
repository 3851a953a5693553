/*
 * Posted when the order fetch returned a failure status; shows the stored result's status message
 * as an error on the order screen.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

final class OrderLoadedUpdater implements Runnable {
	private OrderLoader loader;

	OrderLoadedUpdater(OrderLoader orderLoader) {
		loader = orderLoader;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.showError(loader.view, WeShopMyOrderView.getActivity(loader.view), WeShopMyOrderView.getOrderResult(loader.view).status.message);
	}
}

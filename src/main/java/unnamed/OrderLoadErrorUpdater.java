/*
 * Posted after fetching orders threw; it shows the exception's message as an error on the order
 * list screen, on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

final class OrderLoadErrorUpdater implements Runnable {
	private OrderLoader loader;
	private Exception exception;

	OrderLoadErrorUpdater(OrderLoader orderLoader, Exception exception) {
		loader = orderLoader;
		this.exception = exception;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.showError(loader.view, WeShopMyOrderView.getActivity(loader.view), exception.getMessage());
	}
}

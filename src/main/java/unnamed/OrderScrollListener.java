/*
 * Starts the next order page on a new thread when the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class OrderScrollListener implements OnScrollCallback {
	private WeShopMyOrderView listView;

	public OrderScrollListener(WeShopMyOrderView myOrderView) {
		this.listView = myOrderView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The lastPosition check stops repeated scroll callbacks at the same position from
		// retrying, and the position is recorded even when no load starts.
		if ((visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != WeShopMyOrderView
						.getLastPosition(listView))) {
			WeShopMyOrderView.setLastPosition(listView, firstVisibleItem);
			// Requires pages to remain and no load to be running; the page is raised before the
			// loader thread reads it.
			if ((WeShopMyOrderView.getPage(listView) < WeShopMyOrderView
					.getTotalPages(listView))
					&& (!WeShopMyOrderView.isLoading(listView))) {
				WeShopMyOrderView.incrementPage(listView);
				WeShopMyOrderView.getProgressView(listView).setVisibility(
						View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoader(listView)).start();
			}
		}
	}
}

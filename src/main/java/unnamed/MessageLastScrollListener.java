/*
 * Loads the next page of recent conversations on a new thread once the list is scrolled to its
 * end.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements OnScrollCallback {
	private WeShopMessageLastListView listView;

	public MessageLastScrollListener(
			WeShopMessageLastListView messageLastListView) {
		this.listView = messageLastListView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Fires only when the list is longer than what is visible, the last row is on screen,
		// pages remain and no load is running; first 12 plus visible 8 equals total 20, which
		// triggers it.
		if ((visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView
						.getTotalPages(listView))
				&& (!WeShopMessageLastListView.isLoading(listView))) {
			// The page is raised before the thread starts, so the loader requests the new page.
			WeShopMessageLastListView.incrementPage(listView);
			WeShopMessageLastListView.getProgressView(listView).setVisibility(
					View.VISIBLE);
			new Thread(WeShopMessageLastListView.getLoader(listView)).start();
		}
	}
}

/*
 * Runs on a worker thread: it sets the loading flag, fetches the page and stores the response with
 * applyResponse. A response the server marks unsuccessful has HistoryLoadFailureRunnable posted to
 * the UI handler; a successful one goes to finishLoading. On any exception the loading flag is
 * cleared and HistoryLoadErrorRunnable is posted with it.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * Fetches one history page of 10 messages from the request's toUserId on a background thread.
 */
public final class MessageHistoryLoader implements Runnable {
	/**
	 * Read by the posted runnables to reach the view.
	 */
	final WeShopMessageHistroyListView listView;

	public MessageHistoryLoader(WeShopMessageHistroyListView historyListView) {
		this.listView = historyListView;
	}

	@Override
	public final void run() {
		// Set before the request so the adapter's placeholder row renders as loading and does not
		// offer a second reload.
		WeShopMessageHistroyListView.setLoading(listView, true);
		try {
			WeShopMessageHistroyListView
					.applyResponse(
							listView,
							ApiClient.requestHistory(
									WeShopMessageHistroyListView
											.getActivity(listView),
									WeShopMessageHistroyListView
											.getRequestInfo(listView).toUserId, 10,
									WeShopMessageHistroyListView
											.getPage(listView)));
			if (!WeShopMessageHistroyListView.getResponse(listView).pageState.success) {
				WeShopMessageHistroyListView.getUiHandler(listView).post(
						new HistoryLoadFailureRunnable(this));
				return;
			}
			WeShopMessageHistroyListView.finishLoading(listView);
			return;
		} catch (Exception e) {
			WeShopMessageHistroyListView.setLoading(listView, false);
			WeShopMessageHistroyListView.getUiHandler(listView).post(
					new HistoryLoadErrorRunnable(this, e));
		}
	}
}

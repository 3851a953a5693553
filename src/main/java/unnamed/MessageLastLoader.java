/*
 * Runs on a worker thread to fetch one page of 20 recent conversations for the view's current
 * page. After applyResponse stores the result, a response the server marks unsuccessful has
 * LastLoadFailureRunnable posted to the handler; a successful one goes to onLoadComplete.
 * Exceptions are printed, the loading flag is cleared and LastLoadErrorRunnable is posted.
 * MessageLastScrollListener and ResultRefreshListener each start it on a new thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

public final class MessageLastLoader implements Runnable {
	final WeShopMessageLastListView listView;

	public MessageLastLoader(WeShopMessageLastListView messageLastListView) {
		this.listView = messageLastListView;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.setLoading(listView, true);
		try {
			WeShopMessageLastListView
					.applyResponse(
							listView,
							ApiClient.requestLastMessages(
									WeShopMessageLastListView
											.getActivity(listView), 20,
									WeShopMessageLastListView
											.getPage(listView)));

			if (!WeShopMessageLastListView.getResponse(listView).pageState.success) {
				WeShopMessageLastListView.getHandler(listView).post(
						new LastLoadFailureRunnable(this));
				return;
			}
			WeShopMessageLastListView.onLoadComplete(listView);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			WeShopMessageLastListView.setLoading(listView, false);
			WeShopMessageLastListView.getHandler(listView).post(
					new LastLoadErrorRunnable(this, e));
		}
	}
}

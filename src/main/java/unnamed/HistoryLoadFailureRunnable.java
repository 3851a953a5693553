package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * Shows a loaded history page on the handler's thread, using the page number from the response.
 */
final class HistoryLoadFailureRunnable implements Runnable {
	private MessageHistoryLoader loader;

	HistoryLoadFailureRunnable(MessageHistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showResult(
				loader.listView,
				WeShopMessageHistroyListView.getActivity(loader.listView),
				WeShopMessageHistroyListView.getResponse(loader.listView).pageState.message);
	}
}

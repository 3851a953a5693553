package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * Shows the server's message for a history page that failed to load, on the handler's thread.
 */
final class HistoryLoadFailureRunnable implements Runnable {
	private MessageHistoryLoader loader;

	HistoryLoadFailureRunnable(MessageHistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showLoadFailure(
				loader.listView,
				WeShopMessageHistroyListView.getActivity(loader.listView),
				WeShopMessageHistroyListView.getResponse(loader.listView).pageState.message);
	}
}

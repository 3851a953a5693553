/*
 * Carries an exception from MessageHistoryLoader's worker thread to the UI handler, where run
 * passes its message and the activity to the history list view's error display.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorRunnable implements Runnable {
	private MessageHistoryLoader loader;
	private Exception error;

	HistoryLoadErrorRunnable(MessageHistoryLoader loader, Exception exception) {
		this.loader = loader;
		this.error = exception;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showError(loader.listView,
				WeShopMessageHistroyListView.getActivity(loader.listView),
				error.getMessage());
	}
}

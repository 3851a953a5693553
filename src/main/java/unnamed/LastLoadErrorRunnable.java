/*
 * Carries an exception from MessageLastLoader's worker thread to the UI handler, where run shows
 * its message through the recent list view's error display.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

final class LastLoadErrorRunnable implements Runnable {
	private MessageLastLoader loader;
	private Exception error;

	LastLoadErrorRunnable(MessageLastLoader loader, Exception exception) {
		this.loader = loader;
		this.error = exception;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showError(loader.listView,
				WeShopMessageLastListView.getActivity(loader.listView),
				error.getMessage());
	}
}

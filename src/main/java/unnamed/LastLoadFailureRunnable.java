package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

/**
 * Shows the server's message for a page that failed to load, on the handler's thread.
 */
final class LastLoadFailureRunnable implements Runnable {
	private MessageLastLoader loader;

	LastLoadFailureRunnable(MessageLastLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showLoadFailure(
				loader.listView,
				WeShopMessageLastListView.getActivity(loader.listView),
				WeShopMessageLastListView.getResponse(loader.listView).pageState.message);
	}
}

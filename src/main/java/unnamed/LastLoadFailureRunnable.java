package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

/**
 * Shows a loaded page on the handler's thread, using the page number from the response.
 */
final class LastLoadFailureRunnable implements Runnable {
	private MessageLastLoader loader;

	LastLoadFailureRunnable(MessageLastLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showResult(
				loader.listView,
				WeShopMessageLastListView.getActivity(loader.listView),
				WeShopMessageLastListView.getResponse(loader.listView).pageState.message);
	}
}

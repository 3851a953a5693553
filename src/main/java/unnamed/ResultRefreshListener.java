/*
 * Reloads the recent-conversation list from page 1 when a result comes back with code 60235; any
 * other code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

public final class ResultRefreshListener implements ActivityResultListener {
	private WeShopMessageLastListView listView;

	public ResultRefreshListener(WeShopMessageLastListView messageLastListView) {
		this.listView = messageLastListView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == 60235) {
			WeShopMessageLastListView.getMessages(listView).clear();
			// Notified before reloading so the list empties at once rather than showing stale rows
			// until the first page arrives.
			WeShopMessageLastListView.getAdapter(listView)
					.notifyDataSetChanged();
			WeShopMessageLastListView.setPage(listView, 1);
			new Thread(WeShopMessageLastListView.getLoader(listView)).start();
		}
	}
}

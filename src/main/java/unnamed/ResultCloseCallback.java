/*
 * On confirm sets the activity result to 60235, the code ResultRefreshListener checks before
 * reloading the recent list.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class ResultCloseCallback implements ConfirmListener {
	private WeShopMessageHistroyListView listView;

	public ResultCloseCallback(WeShopMessageHistroyListView historyListView) {
		this.listView = historyListView;
	}

	@Override
	public final void onConfirm() {
		WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
	}
}

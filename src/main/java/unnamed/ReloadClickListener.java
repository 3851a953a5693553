/*
 * Tapping the history placeholder row shows its "more" child, resets the history load state and
 * starts the loader again on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

final class ReloadClickListener implements View.OnClickListener {
	private HistoryAdapter adapter;

	ReloadClickListener(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		v.findViewById(R.id.list_foot_more).setVisibility(View.VISIBLE);
		WeShopMessageHistroyListView.resetLoad(adapter.listView);
		new Thread(WeShopMessageHistroyListView.getLoader(adapter.listView))
				.start();
	}
}

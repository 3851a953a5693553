/*
 * Handles taps on the load-more row: it shows the page's progress dialog, then runs the page's
 * load-more task on a new background thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class DetailLoadMoreClickListener implements View.OnClickListener {
	private DetailListAdapter adapter;
	
	DetailLoadMoreClickListener(DetailListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		WeiboDetailPageView.getProgressDialog(adapter.pageView).show();
		new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.pageView)).start();
	}
}

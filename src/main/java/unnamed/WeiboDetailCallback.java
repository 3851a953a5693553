/*
 * Refresh callback that asks the detail view's activity to show content info from the response the
 * view last stored, without loading again.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

public final class WeiboDetailCallback implements RefreshCallback {
	private WeiboDetailPageView weiboDetailView;

	public WeiboDetailCallback(WeiboDetailPageView view) {
		this.weiboDetailView = view;
	}

	@Override
	public final void refresh() {
		WeiboDetailPageView.getActivity(this.weiboDetailView).showContentInfo(WeiboDetailPageView.getResponse(this.weiboDetailView));
	}
}

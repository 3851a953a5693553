/*
 * Reload callback that reruns the detail view's page load with its activity, unlike the refresh
 * callback, which only redisplays the stored response.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

public final class WeiboDetailLoadCallback implements ReloadCallback {
	private WeiboDetailPageView weiboDetailView;

	public WeiboDetailLoadCallback(WeiboDetailPageView view) {
		this.weiboDetailView = view;
	}

	@Override
	public final void reload() {
		WeiboDetailPageView.loadPage(this.weiboDetailView, WeiboDetailPageView.getActivity(this.weiboDetailView));
	}
}

/*
 * Posted to the detail view's handler when a content load reports failure, it passes the stored
 * result and the view's activity to the view's handleResult.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class PostLoadRunnable implements Runnable {
	private ActionResult result;
	private HtmlLoadRunnable loader;

	PostLoadRunnable(HtmlLoadRunnable loader, ActionResult result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		this.loader.weiboDetailView.handleResult(
				WeiboDetailPageView.getActivity(this.loader.weiboDetailView), this.result);
	}
}

/*
 * Loads the detail page's content for the view's action item and displays it. A run exits at once
 * while the view's loading flag is set. Failure results go to the view's handler as a
 * PostLoadRunnable. Exceptions clear the flag, dismiss the progress dialog and post an error
 * dialog task.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
	final WeiboDetailPageView weiboDetailView;

	public HtmlLoadRunnable(WeiboDetailPageView view) {
		this.weiboDetailView = view;
	}

	@Override
	public final void run() {
		if (WeiboDetailPageView.isLoading(this.weiboDetailView))
			return;
		WeiboDetailPageView.setLoading(this.weiboDetailView, true);
		ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
		try {
			// The response is stored on the view before it is checked, so later reads such as the
			// refresh callback see this response.
			WeiboDetailPageView.setResponse(this.weiboDetailView,
					ApiClient.loadContentShow(WeiboDetailPageView.getActivity(this.weiboDetailView), WeiboDetailPageView.getActionItem(this.weiboDetailView).actionType, WeiboDetailPageView.getActionItem(this.weiboDetailView).actionId, "", WeiboDetailPageView.getActionItem(this.weiboDetailView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(this.weiboDetailView), true));
			ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
			if (!WeiboDetailPageView.getResponse(this.weiboDetailView).result.success) {
				WeiboDetailPageView.getHandler(this.weiboDetailView).post(new PostLoadRunnable(this, WeiboDetailPageView.getResponse(this.weiboDetailView).result));
				return;
			}
			// In this path the flag is cleared and the dialog dismissed only after the HTML has
			// been shown.
			WeiboDetailPageView.showContent(this.weiboDetailView, WeiboDetailPageView.getActivity(this.weiboDetailView), WeiboDetailPageView.getResponse(this.weiboDetailView).html);
			WeiboDetailPageView.setLoading(this.weiboDetailView, false);
			WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.setLoading(this.weiboDetailView, false);
			WeiboDetailPageView.getProgressDialog(this.weiboDetailView).dismiss();
			WeiboDetailPageView.getHandler(this.weiboDetailView).post(new WeiboErrorDialogTask(this, e));
		}
	}
}

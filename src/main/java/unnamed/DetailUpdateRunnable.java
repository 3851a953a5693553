/*
 * Shows a comment-post response on the detail page as a toast. The text is the status message of
 * the held QueryResponse, and the page is reached through the task's listener.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class DetailUpdateRunnable implements Runnable {
	private CommentSendTask parent;
	private QueryResponse item;
	
	DetailUpdateRunnable(CommentSendTask parent, QueryResponse item) {
		this.parent = parent;
		this.item = item;
	}

	/**
	 * Shows the server's message of the failed post.
	 */
	@Override
	public final void run() {
		WeShopDetailPageView.showToast(parent.listener.view, WeShopDetailPageView.getActivity(parent.listener.view), item.status.message);
	}
}

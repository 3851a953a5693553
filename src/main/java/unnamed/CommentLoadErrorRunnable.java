/*
 * Posted by CommentLoadRunnable when a page load throws. It shows the exception's message through
 * the list view's toast helper.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentLoadErrorRunnable implements Runnable {
	private CommentLoadRunnable parent;
	private Exception error;
	
	CommentLoadErrorRunnable(CommentLoadRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showToast(parent.view, WeShopCommentListView.getActivity(parent.view), error.getMessage());
	}
}

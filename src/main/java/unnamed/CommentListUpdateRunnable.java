/*
 * Posted by CommentLoadRunnable when a page load returns a failed status. It shows that status
 * message through the list view's toast helper.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentListUpdateRunnable implements Runnable {
	private CommentLoadRunnable parent;
	
	CommentListUpdateRunnable(CommentLoadRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showToast(parent.view, WeShopCommentListView.getActivity(parent.view), WeShopCommentListView.getLoadResult(parent.view).status.message);
	}
}

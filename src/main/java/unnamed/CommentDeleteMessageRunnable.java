/*
 * Posted by CommentDeleteRunnable when the server refuses a deletion. It shows the server's
 * message through the list view's toast helper.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentDeleteMessageRunnable implements Runnable {
	private CommentDeleteRunnable parent;
	private ActionResult result;
	
	CommentDeleteMessageRunnable(CommentDeleteRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showToast(parent.parent.adapter.listView, parent.parent.adapter.activity, result.message);
	}
}

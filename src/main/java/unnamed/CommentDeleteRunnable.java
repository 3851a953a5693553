package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable {
	final CommentDeleteClickListener parent;
	
	CommentDeleteRunnable(CommentDeleteClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Sends the request for the comment's id; failure posts the server message, success posts the
	 * fade-out that removes the row, and an exception posts that the request failed.
	 */
	@Override
	public final void run() {
		try {
			ActionResult result = ApiClient.deleteComment(parent.adapter.activity, parent.comment.commentId);
			if (!result.success) {
				WeShopCommentListView.getUiHandler(parent.adapter.listView).post(new CommentDeleteMessageRunnable(this, result));
			} else {
				WeShopCommentListView.getUiHandler(parent.adapter.listView).post(new CommentRemoveAnimationRunnable(this));
			}
        } catch (Exception ex) {
        	ex.printStackTrace();
        	WeShopCommentListView.getUiHandler(parent.adapter.listView).post(() -> WeShopCommentListView.showToast(parent.adapter.listView,
        			parent.adapter.activity, parent.adapter.activity.getString(R.string.request_error)));
        }
	}
}

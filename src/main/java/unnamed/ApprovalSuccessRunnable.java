/*
 * Runs after an approval succeeds: it closes the loading dialog, adds one to the comment's
 * approval count and shows the server's message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ApprovalSuccessRunnable implements Runnable {
	private CommentApprovalRunnable parent;
	private ActionResult result;
	
	ApprovalSuccessRunnable(CommentApprovalRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(parent.parent.adapter.listView).dismiss();	
		parent.parent.comment.approvalCount += 1; 
		// The label is rebuilt the same way CommentAdapter builds it, as the comment_like text, a
		// space and the new count, so a count of 4 now reads 5.
		parent.parent.holder.likeText.setText(parent.parent.adapter.activity.getResources().getString(R.string.comment_like) + " " + parent.parent.comment.approvalCount);
		Toast.makeText(parent.parent.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}

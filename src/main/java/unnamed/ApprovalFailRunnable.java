/*
 * Runs when the server turns down an approval: it closes the loading dialog and shows the server's
 * message as a short toast on the list view's context.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ApprovalFailRunnable implements Runnable {
	private CommentApprovalRunnable parent;
	private ActionResult result;
	
	ApprovalFailRunnable(CommentApprovalRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(parent.parent.adapter.listView).dismiss();
		Toast.makeText(parent.parent.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}

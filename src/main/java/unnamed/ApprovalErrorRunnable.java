/*
 * Runs after the approval request throws, and only closes the loading dialog that the approve
 * click opened.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ApprovalErrorRunnable implements Runnable {
	private CommentApprovalRunnable parent;	
	
	ApprovalErrorRunnable(CommentApprovalRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		 WeShopCommentListView.getLoadingDialog(parent.parent.adapter.listView).dismiss();
	}
}

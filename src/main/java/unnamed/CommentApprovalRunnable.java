/*
 * Sends the approval request for one comment and reports the outcome through the list view's UI
 * handler. It posts ApprovalSuccessRunnable when the status reports success and
 * ApprovalFailRunnable otherwise. If anything throws, it posts ApprovalErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentApprovalRunnable implements Runnable {
	final ApproveClickListener parent;
	
	CommentApprovalRunnable(ApproveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = parent.adapter.activity;
			long commentId = parent.comment.commentId;
			String url = UrlConfig.getServerUrl(activity, "") +
	                "/weshop/item/WsCommentApproval." + UrlConfig.pageExtension +
	                "?commentId=" + commentId + UrlConfig.getCommonParams(activity);
			// Only the StatusInfo object of the reply is read. Anything thrown while requesting or
			// reading it lands in the catch, which still closes the loading dialog.
			ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			if (result.success) {	
				WeShopCommentListView.getUiHandler(parent.adapter.listView).post(new ApprovalSuccessRunnable(this, result));
				
			} else {
				// 出错则显示错误信息
				WeShopCommentListView.getUiHandler(parent.adapter.listView).post(new ApprovalFailRunnable(this, result));
			}
        } catch (Exception ex) {
        	ex.printStackTrace();
        	WeShopCommentListView.getUiHandler(parent.adapter.listView).post(new ApprovalErrorRunnable(this));
        }
	}
}

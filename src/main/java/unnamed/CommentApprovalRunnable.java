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
			// The URL joins the base URL, the approval path with UrlConfig's extension, the
			// comment id and the common parameters.
			String url = UrlConfig.baseUrl(activity, "") +
	                "/weshop/item/WsCommentApproval." + UrlConfig.extension +
	                "?commentId=" + commentId + UrlConfig.commonParams(activity);
			// The result is built from the response's "StatusInfo" field.
			ActionResult result = new ActionResult(HttpClient.get(activity, url, 0, true, false).getString("StatusInfo"));
			if (result.success) {	
				WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalSuccessRunnable(this, result));
				
			} else {
				// 出错则显示错误信息
				WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalFailRunnable(this, result));
			}
        } catch (Exception ex) {
        	// An exception only dismisses the dialog; no message is shown.
        	ex.printStackTrace();
        	WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalErrorRunnable(this));
        }
	}
}

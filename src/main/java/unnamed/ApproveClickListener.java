package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ApproveClickListener implements View.OnClickListener {
	 final CommentAdapter adapter;
	 final CommentItem2 comment;
	 final CommentItemHolder holder;
	
	ApproveClickListener(CommentAdapter adapter, CommentItem2 comment, CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	/**
	 * Shows the loading dialog, then starts the request on a new thread only when a network is
	 * available.
	 */
	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getLoadingDialog(adapter.listView).show();
	    if (DisplayUtil.isNetworkAvailable((Context) adapter.activity)) {
	    	new Thread(new CommentApprovalRunnable(this)).start();
        }
	}
}

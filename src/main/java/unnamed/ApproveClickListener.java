package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ApproveClickListener implements View.OnClickListener {
	 final CommentAdapter adapter;
	 final ItemComment comment;
	 final CommentItemHolder holder;
	
	ApproveClickListener(CommentAdapter adapter, ItemComment comment, CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	/**
	 * Shows the loading dialog and starts the request on a new thread, only when a network is
	 * available.
	 */
	@Override
	public final void onClick(View v) {
	    if (DisplayUtil.isNetworkAvailable(adapter.activity)) {
	    	WeShopCommentListView.getLoadingDialog(adapter.listView).show();
	    	new Thread(new CommentApprovalRunnable(this)).start();
        }
	}
}

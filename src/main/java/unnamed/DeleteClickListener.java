/*
 * Asks for confirmation before deleting a comment. A tap shows a dialog whose positive button
 * calls back into this same object. That callback starts DeleteCommentRunnable on a new thread
 * with this listener, which carries the adapter, item and position.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * 删除自己的评论: 确认后由DeleteCommentRunnable在后台请求
 */
final class DeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener
{
	final CommentListAdapter adapter;
	final ItemComment item;
	final int position;

	DeleteClickListener(CommentListAdapter adapter, ItemComment item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		// The dialog is built on the detail page's activity, and Cancel goes to
		// DismissDialogListener.
		new AlertDialog.Builder(WeShopDetailPageView.getActivity(adapter.pageView)).setTitle(R.string.api_dialog_title)
				.setMessage(R.string.comment_delete_confirm).setPositiveButton(R.string.ok, this)
				.setNegativeButton(R.string.cancel, new DismissDialogListener(adapter.pageView)).show();
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}

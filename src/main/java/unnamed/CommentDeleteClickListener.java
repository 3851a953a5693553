/*
 * Deletes one of the user's comments from the comment list after a confirmation. A click shows a
 * dialog. Its OK button starts a CommentDeleteRunnable on a new thread and hands it this listener,
 * whose package-visible adapter, comment and position fields the runnable can then read. Cancel
 * only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3316484.R;

/**
 * 评论列表中删除自己的评论: 确认后由CommentDeleteRunnable在后台请求 (商品详情中的评论由DeleteClickListener删除)
 */
final class CommentDeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener
{
	final CommentAdapter adapter;
	final ItemComment comment;
	final int position;

	CommentDeleteClickListener(CommentAdapter adapter, ItemComment comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View v)
	{
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.api_dialog_title)
				.setMessage(R.string.comment_delete_confirm).setPositiveButton(R.string.ok, this)
				.setNegativeButton(R.string.cancel, new CommentDeleteCancelListener(adapter.listView)).show();
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}

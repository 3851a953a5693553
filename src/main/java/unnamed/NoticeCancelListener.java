/*
 * Negative-button handler of the notice dialog: only when the notice URL is empty does it save
 * lastId under NotifyLastID; otherwise it does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.main;

/**
 * 通知的取消: 没有页面地址时为"不再提醒", 记下这条通知
 */
final class NoticeCancelListener implements DialogInterface.OnClickListener
{
	private NoticeDialogRunnable owner;

	NoticeCancelListener(NoticeDialogRunnable owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if (owner.url.equals(""))
			main.getSettings(owner.activity).save("NotifyLastID", owner.lastId);
	}
}

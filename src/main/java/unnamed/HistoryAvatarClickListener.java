/*
 * Opens ImageViewDialogActivity from the adapter's activity and passes the message's avatar URL as
 * the SourceID extra; the message is fixed when the listener is built, so each row needs its own
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;

/**
 * 点击消息的头像: 在ImageViewDialogActivity中显示它
 */
final class HistoryAvatarClickListener implements View.OnClickListener
{
	private HistoryAdapter adapter;
	private HistoryMessage message;

	HistoryAvatarClickListener(HistoryAdapter adapter, HistoryMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View view)
	{
		adapter.activity.startActivity(new Intent(adapter.activity, ImageViewDialogActivity.class).putExtra("SourceID", message.avatarUrl));
	}
}

/*
 * Builds an ActionItem of type 240 for a chat with the row's user, named after that user, and runs
 * a MessageTask with it.
 */
package unnamed;

import android.view.View;

/**
 * 点击最新消息的一行: 打开与对方的对话并等待结果, 对话读过后列表重新载入
 */
final class LastItemClickListener implements View.OnClickListener
{
	private MessageLastAdapter adapter;
	private LastMessage message;

	LastItemClickListener(MessageLastAdapter adapter, LastMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View view)
	{
		ActionItem item = new ActionItem();
		item.actionType = 240;
		item.name = message.title;
		// For example, user ID 123 gives the parameter "&toUID=123".
		item.actionParam = "&toUID=" + message.id;
		// 对话留在历史中, 从它打开的页面可回到它
		item.keepInHistory = true;
		new MessageTask(adapter.activity, item, 1, null, null, null).execute();
	}
}

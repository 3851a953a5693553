/*
 * Opens the content named by a push message and then closes the alert. An ActionItem is built from
 * the message's type and id, always aimed at the module page with that id as PageID, and routed
 * through ActionRouter before the AlarmAlert activity finishes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.AlarmAlert;

/**
 * 推送提示的"查看": 按ZhuiType与ZhuiID打开消息的内容
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	private AlarmAlert activity;
	private PushMessage message;

	public ConfirmClickListener(AlarmAlert activity, PushMessage message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		ActionItem item = new ActionItem();
		item.actionType = message.zhuiType;
		item.actionId = message.zhuiId;
		item.sourceId = String.valueOf(message.zhuiId);
		// 种类1 (模块页) 的ID为页面ID
		item.url = "/page/Module." + UrlConfig.pageExtension;
		item.actionParam = "&PageID=" + message.zhuiId;
		ActionRouter.openAction(activity, item, null);
		activity.finish();
	}
}

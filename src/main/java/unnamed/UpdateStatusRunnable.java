/*
 * Ends an update check that found no new version: closes the progress dialog and shows the
 * server's status message through ActionRouter.
 */
package unnamed;

import cn.ralrotra.client3316484.OptionListActivity;

/**
 * 没有新版本: 显示服务器的提示
 */
final class UpdateStatusRunnable implements Runnable
{
	private UpdateCheckTask task;
	private UpdateInfo info;

	UpdateStatusRunnable(UpdateCheckTask task, UpdateInfo info)
	{
		this.task = task;
		this.info = info;
	}

	@Override
	public final void run()
	{
		OptionListActivity.getProgressDialog(task.owner.parent.activity).dismiss();
		ActionRouter.showMessage(task.owner.parent.activity, info.status.message, info.status);
	}
}

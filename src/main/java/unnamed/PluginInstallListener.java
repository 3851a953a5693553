/*
 * Dismisses the prompt first, then asks UnionPayUtil to install the plugin using the pay task's
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 安装银联支付控件
 */
final class PluginInstallListener implements DialogInterface.OnClickListener
{
	private PayAsyncTask task;

	PluginInstallListener(PayAsyncTask task)
	{
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		UnionPayUtil.installUPPayPlugin(task.activity);
	}
}

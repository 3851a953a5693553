/*
 * Only dismisses the install prompt; the stored pay task is kept but not read here.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 不安装银联支付控件: 关闭提示, 可选其他支付方式
 */
final class PluginCancelListener implements DialogInterface.OnClickListener
{
	private PayAsyncTask task;

	PluginCancelListener(PayAsyncTask task)
	{
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

/*
 * A dialog button handler that exits the whole app through the application instance; the error
 * runnable argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.MyApplication;

/**
 * 放弃载入首页内容: 退出程序
 */
final class LoadCancelListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int which)
	{
		MyApplication.instance.exitApp();
	}

	LoadCancelListener(LoadErrorRunnable errorRunnable)
	{
	}
}

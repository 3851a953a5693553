/*
 * Shows an error dialog with the failed task's server message; retry starts a new registration
 * through RegisterRetryListener, and cancel only closes the dialog.
 */
package unnamed;

import cn.ralrotra.client3316484.R;

/**
 * 注册失败: 提示并可重试
 */
final class RegisterRetryRunnable implements Runnable
{
	public final void run()
	{
		(new android.app.AlertDialog.Builder(task.context))
			.setIcon(R.drawable.tipsign)
			.setTitle(R.string.error)
			.setMessage(task.result.result.message)
			.setPositiveButton(R.string.retry, new RegisterRetryListener(this))
			.setNegativeButton(R.string.cancel, null)
			.show();
	}

	RegisterRetryRunnable(RegisterTask task)
	{
		this.task = task;
	}

	final RegisterTask task;        // 失败的注册
}

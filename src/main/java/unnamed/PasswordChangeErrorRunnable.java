/*
 * Logs the failed password-change request's exception text, then shows a short generic
 * fetch-failed toast in the task's activity instead of the error itself.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.R;

/**
 * 修改密码的请求出错
 */
final class PasswordChangeErrorRunnable implements Runnable
{
	private PasswordChangeTask task;
	private Exception error;

	PasswordChangeErrorRunnable(PasswordChangeTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		ApiClient.logDebug("PasswordChangeTask", String.valueOf(error));
		Toast.makeText(task.parent.parent.activity, R.string.text_common_fetch_failed, Toast.LENGTH_SHORT).show();
	}
}

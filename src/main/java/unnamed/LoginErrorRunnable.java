/*
 * Logs the login exception and shows a generic fetch-failed toast on the activity reached through
 * the task's parent chain.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.R;

/**
 * 登录请求出错
 */
final class LoginErrorRunnable implements Runnable
{
	private LoginTask task;
	private Exception error;

	LoginErrorRunnable(LoginTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// String.valueOf accepts a null error and logs "null".
		ApiClient.logDebug("LoginTask", String.valueOf(error));
		Toast.makeText(task.parent.parent.activity, R.string.text_common_fetch_failed, Toast.LENGTH_SHORT).show();
	}
}

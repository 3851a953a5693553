/*
 * Shows the server's status message from a login response as a short toast on the activity reached
 * through the task's parent chain.
 */
package unnamed;

import android.widget.Toast;

/**
 * 登录未成功: 显示服务器的提示
 */
final class LoginResultRunnable implements Runnable
{
	private LoginTask task;
	private LoginResponse response;

	LoginResultRunnable(LoginTask task, LoginResponse response)
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}

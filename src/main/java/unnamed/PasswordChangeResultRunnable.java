/*
 * Shows the server's message as a short toast in the activity reached through the task's parent
 * chain.
 */
package unnamed;

import android.widget.Toast;

/**
 * 修改密码的结果: 显示服务器的提示
 */
final class PasswordChangeResultRunnable implements Runnable
{
	private PasswordChangeTask task;
	private String message;

	PasswordChangeResultRunnable(PasswordChangeTask task, String message)
	{
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.parent.parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}

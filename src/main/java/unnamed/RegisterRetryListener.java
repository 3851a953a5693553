/*
 * On the retry button, starts a new RegisterTask with the context of the task that failed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 重新注册
 */
final class RegisterRetryListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int which)
	{
		new RegisterTask(owner.task.context).execute();
	}

	RegisterRetryListener(RegisterRetryRunnable owner)
	{
		this.owner = owner;
	}

	private RegisterRetryRunnable owner;
}

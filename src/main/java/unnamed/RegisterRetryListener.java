package unnamed;

import android.content.DialogInterface;

/**
 * 重新注册
 */
final class RegisterRetryListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		new RegisterTask(owner.task.context).execute();
	}

	RegisterRetryListener(RegisterRetryRunnable registerretryrunnable)
	{
		owner = registerretryrunnable;
	}

	private RegisterRetryRunnable owner;
}

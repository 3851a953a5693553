/*
 * Ends a failed update check. It logs the exception, closes the options activity's progress dialog
 * and shows a short failure toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

/**
 * 检查更新的请求出错
 */
final class UpdateErrorRunnable implements Runnable
{
	private UpdateCheckTask task;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// String.valueOf logs a null error as "null".
		ApiClient.logDebug("UpdateCheckTask", String.valueOf(error));
		OptionListActivity.getProgressDialog(task.owner.parent.activity).dismiss();
		Toast.makeText(task.owner.parent.activity, R.string.text_common_fetch_failed, Toast.LENGTH_SHORT).show();
	}
}

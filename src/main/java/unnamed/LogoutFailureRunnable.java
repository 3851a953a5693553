/*
 * Posted by LogoutTask when logout fails or throws, it shows the logout failure toast and
 * dismisses the progress dialog without touching the login flag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

final class LogoutFailureRunnable implements Runnable {
	
	private LogoutTask task;
	
	LogoutFailureRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.owner.parent.activity, task.owner.owner.parent.activity.getString(R.string.logout_failure_message), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(task.owner.owner.parent.activity).dismiss();
	}
}

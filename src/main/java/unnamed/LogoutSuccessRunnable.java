/*
 * Finishes a successful logout on the activity's handler: it clears the global login flag, returns
 * a result to the caller, shows a toast and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutTask task;
	
	LogoutSuccessRunnable(LogoutTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyApplication.loggedIn = false;
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", task.owner.owner.parent.activity.fromUserInfo);
		// The result must be set before finish so the caller receives code 10099 with the
		// isFromUserInfo flag.
		task.owner.owner.parent.activity.setResult(10099, intent);
		Toast.makeText(task.owner.owner.parent.activity, task.owner.owner.parent.activity.getString(R.string.logout_success_message), Toast.LENGTH_SHORT).show();
		task.owner.owner.parent.activity.finish();
		OptionListActivity.getProgressDialog(task.owner.owner.parent.activity).dismiss();
	}
}

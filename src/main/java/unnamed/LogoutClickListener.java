/*
 * Starts logout when its dialog button is pressed: the progress dialog is shown on the UI thread
 * first, then LogoutTask runs on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final LogoutOption owner;
	
	LogoutClickListener(LogoutOption owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.parent.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
}

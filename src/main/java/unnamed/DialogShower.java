/*
 * Runnable that creates a dialog from the given builder and shows it each time it is run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class DialogShower implements Runnable {

	private AlertDialog.Builder builder;

	public DialogShower(ContentShowView contentShowView,AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
        this.builder.create().show();
    }
}

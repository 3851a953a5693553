/*
 * Shows the status message of a failed list page result as a short toast; it reads the result from
 * the list when it runs, and DataLoadTask posts it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.MListView;

final class LoadStatusToast implements Runnable {

	private DataLoadTask task;
	
	LoadStatusToast(DataLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
        Toast.makeText(MListView.getActivity(this.task.listView), MListView.getListResult(this.task.listView).status.message, Toast.LENGTH_SHORT).show();
    }
	
}

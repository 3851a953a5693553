/*
 * Shows the message of an exception thrown while DataLoadTask loaded a page as a short toast on
 * the list's activity; DataLoadTask posts it to the UI handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.MListView;

final class LoadErrorToast implements Runnable {

	private Exception ex;
	private DataLoadTask task;
	
	LoadErrorToast(DataLoadTask task,Exception ex) {
		this.task = task;
		this.ex = ex;
	}
	
	@Override
	public final void run() {
        Toast.makeText(MListView.getActivity(this.task.listView),ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

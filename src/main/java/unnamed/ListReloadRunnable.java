/*
 * Runnable that asks the given MListView to start loading again whenever it is run.
 */
package unnamed;

import cn.ralrotra.client3316484.view.MListView;

public final class ListReloadRunnable implements Runnable {

	private MListView listView;
	
	public ListReloadRunnable(MListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
        MListView.startLoad(this.listView);
    }
}

/*
 * Runnable that starts a new load on the given MListView each time it runs.
 */
package unnamed;

import cn.ralrotra.client3316484.view.MListView;

public final class ListRefreshRunnable implements Runnable {

	private MListView listView;
	
	public ListRefreshRunnable(MListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
        MListView.startLoad(this.listView);
    }
	
}

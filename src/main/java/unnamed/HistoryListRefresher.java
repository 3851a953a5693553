package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public class HistoryListRefresher {
public final WeShopMessageHistroyListView listView;
public HistoryListRefresher(WeShopMessageHistroyListView listview) {
	listView = listview;
}
/**
 * Each call starts its own thread; calls are not serialised.
 */
public void refresh() {
	Thread t = new Thread(new MessageSendTask(this));
	t.start();
}
}

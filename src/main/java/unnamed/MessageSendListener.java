/*
 * Sends a message for the given history list view by running a new MessageSendTask on a new thread
 * each time send is called.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public class MessageSendListener {
public final WeShopMessageHistroyListView listView;
public MessageSendListener(WeShopMessageHistroyListView view) {
	listView = view;
}
public void send() {
	new Thread(new MessageSendTask(this)).start();
}
}

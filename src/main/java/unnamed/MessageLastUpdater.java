/*
 * Appends a fetched page of recent conversations to the view's shared list, then creates the
 * adapter on page 1 or notifies the existing one on later pages. The progress view is hidden even
 * when the page is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

import java.util.Iterator;

public final class MessageLastUpdater implements Runnable {
	private WeShopMessageLastListView listView;

	public MessageLastUpdater(WeShopMessageLastListView messageLastListView) {
		this.listView = messageLastListView;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.getProgressView(listView).setVisibility(
				View.GONE);
		if (WeShopMessageLastListView.getResponse(listView).messages.size() > 0) {
			Iterator iter = WeShopMessageLastListView.getResponse(listView).messages
					.iterator();
			while (iter.hasNext()) {
				LastMessage message = (LastMessage) iter.next();
				WeShopMessageLastListView.getMessages(listView).add(message);
			}
			// Later pages only notify, because the adapter already holds this same list.
			if (WeShopMessageLastListView.getPage(listView) > 1)
				WeShopMessageLastListView.getAdapter(listView)
						.notifyDataSetChanged();
			else {
				WeShopMessageLastListView
						.setAdapter(
								listView,
								new MessageLastAdapter(
										listView,
										WeShopMessageLastListView
												.getActivity(listView),
										WeShopMessageLastListView
												.getAdapterData(listView),
										WeShopMessageLastListView
												.getMessages(listView)));
				WeShopMessageLastListView.getListView(listView).setAdapter(
						WeShopMessageLastListView.getAdapter(listView));
			}
		}
	}
}

/*
 * Merges a fetched history page into the history list view's shared message list, then builds or
 * refreshes the adapter. Each response message is inserted at the front, so the page's order is
 * reversed and every new page lands above what is already listed. Messages within 20 minutes of
 * the current time lose their time text, and a placeholder with id 0 is put on top while more
 * pages remain. Loading state, total pages and lastTime are updated at the end, whether or not the
 * page had messages.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryUpdater implements Runnable {
	private WeShopMessageHistroyListView listView;

	public HistoryUpdater(WeShopMessageHistroyListView historyListView) {
		this.listView = historyListView;
	}

	@Override
	public final void run() {
		// Drops the id-0 placeholder left on top by the previous page before inserting; it is
		// added back below if more pages remain.
		if (WeShopMessageHistroyListView.getMessageList(listView).size() > 0
				&& ((HistoryMessage) WeShopMessageHistroyListView
						.getMessageList(listView).get(0)).id == 0L)
			WeShopMessageHistroyListView.getMessageList(listView).remove(0);
		if (WeShopMessageHistroyListView.getResponse(listView).messages.size() > 0) {
			// On the first page both first and last time start from the first response message's
			// time.
			if (WeShopMessageHistroyListView.getPage(listView) == 1) {
				WeShopMessageHistroyListView.setLastTime(listView,
						((HistoryMessage) WeShopMessageHistroyListView
								.getResponse(listView).messages.get(0)).time);
				WeShopMessageHistroyListView.setFirstTime(listView,
						((HistoryMessage) WeShopMessageHistroyListView
								.getResponse(listView).messages.get(0)).time);
			}

			for (int i = 0; i < WeShopMessageHistroyListView.getResponse(
					listView).messages.size(); i++) {
				HistoryMessage historyMessage = (HistoryMessage) WeShopMessageHistroyListView
						.getResponse(listView).messages.get(i);
				try {
					// Minutes between the current time and the message time; for 12:00 against
					// 11:45 this is 15, under 20, so the time is blanked and the adapter hides it.
					// A parse failure keeps the time and skips setLastTime for that message.
					long timeDiff = (WeShopMessageHistroyListView
							.getTimeFormat(listView)
							.parse(WeShopMessageHistroyListView
									.getCurrentTime(listView)).getTime() - WeShopMessageHistroyListView
							.getTimeFormat(listView)
							.parse(historyMessage.time).getTime())
							/ (1000 * 60);
					WeShopMessageHistroyListView.setLastTime(listView,
							historyMessage.time);
					if (timeDiff < 20L)
						historyMessage.time = "";
				} catch (ParseException e) {
					e.printStackTrace();
				}
				WeShopMessageHistroyListView.getMessageList(listView).add(0,
						WeShopMessageHistroyListView.getResponse(listView).messages
								.get(i));
			}

			// With paging.total 3 and page 1, a new HistoryMessage is put on top as the
			// placeholder the adapter renders as the reload footer.
			if (WeShopMessageHistroyListView.getResponse(listView).paging.total > WeShopMessageHistroyListView
					.getPage(listView)) {
				HistoryMessage historyMessage = new HistoryMessage();
				WeShopMessageHistroyListView.getMessageList(listView).add(0,
						historyMessage);
			}

			// Later pages keep the existing adapter and select the index equal to the new page's
			// message count, so the inserted rows sit above the selected position.
			if (WeShopMessageHistroyListView.getPage(listView) > 1) {
				listView.adapter = (HistoryAdapter) WeShopMessageHistroyListView
						.getListView(listView).getAdapter();
				listView.adapter.items = WeShopMessageHistroyListView
						.getMessageList(listView);
				listView.adapter.notifyDataSetChanged();
				WeShopMessageHistroyListView
						.getListView(listView)
						.setSelection(
								WeShopMessageHistroyListView
										.getResponse(listView).messages.size());
			} else {
				// The first page gets a new adapter over the shared list and scrolls to its last
				// row.
				listView.adapter = new HistoryAdapter(
						listView,
						WeShopMessageHistroyListView.getActivity(listView),
						WeShopMessageHistroyListView.getMessageList(listView));
				WeShopMessageHistroyListView.getListView(listView).setAdapter(
						listView.adapter);
				WeShopMessageHistroyListView.getListView(listView).setSelection(
						listView.adapter.getCount() - 1);
			}
		}
		// lastTime ends as paging.lastTime from the response, overriding the values set in the
		// loop.
		WeShopMessageHistroyListView.setLoading(listView, false);
		WeShopMessageHistroyListView.setTotalPages(listView,
				WeShopMessageHistroyListView.getResponse(listView).paging.total);
		WeShopMessageHistroyListView.setLastTime(listView,
				WeShopMessageHistroyListView.getResponse(listView).paging.lastTime);
	}
}

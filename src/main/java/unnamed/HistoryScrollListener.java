/*
 * Starts the message history loader on a new thread when the list shows its first row, as long as
 * more pages remain and no load is in progress.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener
  implements AbsListView.OnScrollListener
{
  private WeShopMessageHistroyListView listView;

  public HistoryScrollListener(WeShopMessageHistroyListView view)
  {
    this.listView = view;
  }

  @Override
  public final void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if ((WeShopMessageHistroyListView.getPage(this.listView) >= WeShopMessageHistroyListView.getTotalPages(this.listView)) || (WeShopMessageHistroyListView.isLoading(this.listView)))
      return;
    if (firstVisibleItem == 0)
    {
      // Marking the load as begun before the thread starts makes later scroll callbacks return
      // early instead of starting a second thread.
      WeShopMessageHistroyListView.beginLoading(this.listView);
      new Thread(WeShopMessageHistroyListView.getLoader(this.listView)).start();
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView list, int scrollState)
  {
  }
}

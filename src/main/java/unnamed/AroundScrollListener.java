/*
 * Reacts to scrolling of the shop list. While the list moves, it hides the search cursor and, for
 * an empty field, restores the hint and icon. When the last row comes into view it starts loading
 * the next page on a new thread.
 */
package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundScrollListener
  implements OnScrollCallback
{
  private WeShopAroundView aroundView;

  public AroundScrollListener(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    ApiClient.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getAdapterData(this.aroundView).getScrollState());
    // Any scroll state above 0 counts as moving.
    if (WeShopAroundView.getAdapterData(this.aroundView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
      }
    }
    // load the next page once the end of the list is reached
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastItem(this.aroundView)))
    {
      // Storing the first visible item keeps repeated callbacks at the same end position from
      // loading twice; e.g. with 20 items and 5 visible from 15, 15 + 5 = 20 triggers, 15 is
      // stored, and the next call at 15 is skipped.
      WeShopAroundView.setLastItem(this.aroundView, firstVisibleItem);
      // A load starts only while the page is below the page count and no load runs; nextPage
      // advances the page before the thread reads it.
      if ((WeShopAroundView.getPage(this.aroundView) < WeShopAroundView.getPageCount(this.aroundView)) && (!WeShopAroundView.isLoading(this.aroundView)))
      {
        WeShopAroundView.setRefresh(this.aroundView, false);
        WeShopAroundView.nextPage(this.aroundView);
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
      }
    }
  }
}

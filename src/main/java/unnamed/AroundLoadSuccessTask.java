/*
 * Applies the last shop-list response to the screen on the UI thread. On success it copies the
 * paging info, creates the list adapter on first use or else refreshes it, sets the page actions
 * and clears the loading flag; on failure it shows the response's status message.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundLoadSuccessTask
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundLoadSuccessTask(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void run()
  {
    ApiClient.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.aroundView).size());
    if (WeShopAroundView.getResponse(this.aroundView).status.success)
    {
      if (WeShopAroundView.getResponse(this.aroundView).paging != null)
      {
        // The server's current page and page count replace the requested values, so the scroll
        // listener compares against what the server reports.
        WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.currentPage);
        WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.pageCount);
      }
      // The adapter is made once and afterwards only notified, because it holds the same shop list
      // object that later loads append to.
      if (WeShopAroundView.getAdapter(this.aroundView) == null)
      {
        WeShopAroundView.setAdapter(this.aroundView, new AroundShopAdapter(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getAdapterData(this.aroundView), WeShopAroundView.getShops(this.aroundView), WeShopAroundView.getListView(this.aroundView)));
        WeShopAroundView.getListView(this.aroundView).setAdapter(WeShopAroundView.getAdapter(this.aroundView));
      }
      else
      {
        WeShopAroundView.getAdapter(this.aroundView).notifyDataSetChanged();
      }
      // The page actions come from the newest response, so each successful load replaces them.
      WeShopAroundView.getActivity(this.aroundView).setPageActions(WeShopAroundView.getResponse(this.aroundView).actions);
      WeShopAroundView.setLoading(this.aroundView, false);
    }
    else
    {
      WeShopAroundView.showMessage(this.aroundView, WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getResponse(this.aroundView).status.message);
    }
  }
}

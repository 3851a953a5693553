package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Fetches one page of shops (10 per page) and appends them to the shop list.
 */
public final class AroundLoadTask
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundLoadTask(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void run()
  {
    // Set before the request so the scroll listener does not start a second load.
    WeShopAroundView.setLoading(this.aroundView, true);
    // What this load asks for: its page is dropped once another district or keyword is asked for.
    final CityItem city = WeShopAroundView.getCity(this.aroundView);
    final String keyword = WeShopAroundView.getKeyword(this.aroundView);
    try
    {
      // Without a chosen city, id 0 is sent.
      if (WeShopAroundView.getCity(this.aroundView) != null)
      {
        WeShopAroundView.setResponse(this.aroundView, ApiClient.getShopList(WeShopAroundView.getActivity(this.aroundView), WeShopAroundView.getCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      else
      {
        WeShopAroundView.setResponse(this.aroundView, ApiClient.getShopList(WeShopAroundView.getActivity(this.aroundView), 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      if ((city != WeShopAroundView.getCity(this.aroundView)) || !keyword.equals(WeShopAroundView.getKeyword(this.aroundView)))
        return;
      if (WeShopAroundView.getResponse(this.aroundView).status.success)
      {
        // The page values are taken only when the response carries them.
        if (WeShopAroundView.getResponse(this.aroundView).paging != null)
        {
          WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.currentPage);
          WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.pageCount);
        }
        // Items are appended on the UI thread, where the list reads them, before the list is told,
        // and only while the same district and keyword are asked for. Callers clear the list and
        // reset the page to 1 for a fresh search.
        final ShopListResult result = WeShopAroundView.getResponse(this.aroundView);
        WeShopAroundView.getHandler(this.aroundView).post(new Runnable() {
          public void run()
          {
            if ((result != null) && (result.items.size() > 0) && (city == WeShopAroundView.getCity(aroundView))
                && keyword.equals(WeShopAroundView.getKeyword(aroundView)))
              for (int i = 0; i < result.items.size(); i++)
                WeShopAroundView.getShops(aroundView).add(result.items.get(i));
          }
        });
      }
      // Runs for both success and failure statuses; an exception ends the load below.
      WeShopAroundView.notifyLoaded(this.aroundView);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The load is over: a later one may start, and the user is told.
      WeShopAroundView.setLoading(this.aroundView, false);
      WeShopAroundView.getHandler(this.aroundView).post(() -> WeShopAroundView.showMessage(this.aroundView, WeShopAroundView.getActivity(this.aroundView),
          WeShopAroundView.getActivity(this.aroundView).getString(R.string.text_common_fetch_failed)));
    }
  }
}

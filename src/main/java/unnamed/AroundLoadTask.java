package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Fetches one page of shops (10 per page) and appends them to the shop list.
 */
public final class AroundLoadTask
  implements Runnable
{
  private WeShopAroundView aroundView;

  public AroundLoadTask(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void run()
  {
    int i = 0;
    // Set before the request so the scroll listener does not start a second load.
    WeShopAroundView.setLoading(this.aroundView, true);
    try
    {
      // Without a chosen city, id 0 is sent.
      if (WeShopAroundView.getCity(this.aroundView) != null)
      {
        WeShopAroundView localWeShopAroundView2 = this.aroundView;
        BaseActivity localBaseActivity2 = WeShopAroundView.getActivity(this.aroundView);
        String str2 = WeShopAroundView.getAction(this.aroundView).url;
        WeShopAroundView.setResponse(localWeShopAroundView2, ApiClient.getShopList(localBaseActivity2, WeShopAroundView.getCity(this.aroundView).id, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      else
      {
        WeShopAroundView localWeShopAroundView1 = this.aroundView;
        BaseActivity localBaseActivity1 = WeShopAroundView.getActivity(this.aroundView);
        String str1 = WeShopAroundView.getAction(this.aroundView).url;
        WeShopAroundView.setResponse(localWeShopAroundView1, ApiClient.getShopList(localBaseActivity1, 0, WeShopAroundView.getKeyword(this.aroundView), WeShopAroundView.getPage(this.aroundView), 10));
      }
      if (WeShopAroundView.getResponse(this.aroundView).status.success)
      {
        WeShopAroundView.setPage(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.currentPage);
        WeShopAroundView.setPageCount(this.aroundView, WeShopAroundView.getResponse(this.aroundView).paging.pageCount);
        // Items are appended. Callers clear the list and reset the page to 1 for a fresh search.
        if ((WeShopAroundView.getResponse(this.aroundView) != null) && (WeShopAroundView.getResponse(this.aroundView).items.size() > 0))
          for (; i < WeShopAroundView.getResponse(this.aroundView).items.size(); i++)
            WeShopAroundView.getShops(this.aroundView).add(WeShopAroundView.getResponse(this.aroundView).items.get(i));
      }
      // Runs for both success and failure statuses, but not when an exception is thrown.
      WeShopAroundView.notifyLoaded(this.aroundView);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}

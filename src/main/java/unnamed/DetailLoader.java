/*
 * Refresh callback for the item detail page that can start two background tasks: a detail load,
 * when the page has a load listener and the item's config asks for details, and a login check,
 * when the application is not logged in. Each task is stored on the page view before it runs, so
 * the page can reach it afterwards.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailLoader
  implements RefreshCallback
{
  private WeShopDetailPageView pageView;
  private ItemDetailData detailData;
  
  public DetailLoader(WeShopDetailPageView view, ItemDetailData data)
  {
    pageView = view;
    detailData = data;
  }
  
  @Override
  public final void refresh()
  {
    if ((WeShopDetailPageView.getLoadListener(pageView) != null) && (detailData.config.loadDetail))
    {
      // The task gets the page's load listener and the item's param, with null as its third
      // argument.
      WeShopDetailPageView.setDetailTask(pageView, new DetailInfoLoadTask(WeShopDetailPageView.getActivity(pageView), WeShopDetailPageView.getLoadListener(pageView), null, detailData.param));
      // executeOnExecutor exists from API 11; a fresh pool keeps the task from waiting behind
      // others on the default serial executor. It keeps no idle thread, so its thread ends with
      // the task.
      if (Build.VERSION.SDK_INT >= 11) {
        WeShopDetailPageView.getDetailTask(pageView).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
      } else {
        WeShopDetailPageView.getDetailTask(pageView).execute();
      }
    }
    // This check runs whether or not the detail load above was started.
    if (!MyApplication.loggedIn)
    {
      WeShopDetailPageView.setLoginTask(pageView, new LoginCheckTask(WeShopDetailPageView.getActivity(pageView)));
      if (Build.VERSION.SDK_INT >= 11) {
        WeShopDetailPageView.getLoginTask(pageView).executeOnExecutor(new ThreadPoolExecutor(0, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
      } else {
        WeShopDetailPageView.getLoginTask(pageView).execute();
      }
    }
  }
}

/*
 * Drives the detail page's gallery slideshow from a background loop, reading and changing the
 * reverse and manual-scroll flags it shares with the page view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * Moves the gallery one item every three seconds, turning around at either end, until the thread
 * is interrupted.
 */
public final class AutoSwitchRunnable
  implements Runnable
{
  private WeShopDetailPageView pageView;
  
  public AutoSwitchRunnable(WeShopDetailPageView view)
  {
    pageView = view;
  }
  
  public final void run()
  {
    for (;;)
    {
      try
      {
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
        // An interrupt is the only way out of the loop, so the owner stops the slideshow by
        // interrupting this thread.
        return;
      }
      // The position is read before scrolling, so with four pictures the direction flips on the
      // tick that starts at index 3, or at index 0 when reversed.
      int i = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
      WeShopDetailPageView.setManualScroll(pageView, false);
      if (WeShopDetailPageView.isReverse(pageView))
      {
        WeShopDetailPageView.getGallery(pageView).scrollToPrevious();
        if (i <= 0) {
          WeShopDetailPageView.setReverse(pageView, !WeShopDetailPageView.isReverse(pageView));
        }
      }
      else
      {
        WeShopDetailPageView.getGallery(pageView).scrollToNext();
        if (i >= WeShopDetailPageView.getPageData(pageView).pictures.urls.size() - 1) {
          WeShopDetailPageView.setReverse(pageView, !WeShopDetailPageView.isReverse(pageView));
        }
      }
    }
  }
}

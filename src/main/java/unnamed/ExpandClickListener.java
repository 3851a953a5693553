/*
 * Toggles the detail page's sku panel with a ScrollAnimTask: a hidden panel is made visible and
 * slid by its height in steps of 15, a shown one is slid back in steps of -22, and the task flips
 * the hidden flag when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ExpandClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public ExpandClickListener(WeShopDetailPageView view)
  {
    pageView = view;
  }
  
  public final void onClick(View v)
  {
    // ScrollAnimTask sets the animating flag in onPreExecute, which runs inside execute on this
    // thread, so taps during a running animation are ignored.
    if (!WeShopDetailPageView.isAnimating(pageView))
    {
      if (WeShopDetailPageView.isSkuPanelHidden(pageView).booleanValue())
      {
        WeShopDetailPageView.getSkuPanel(pageView).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 11) {
          WeShopDetailPageView.getExpandArrow(pageView).setRotation(180.0F);
        }
        ScrollAnimTask animTask = new ScrollAnimTask(pageView);
        int i = Math.abs(WeShopDetailPageView.getSkuPanel(pageView).getHeight());
        animTask.execute(new Integer[] { Integer.valueOf(i), Integer.valueOf(15) });
      }
      else
      {
        if (Build.VERSION.SDK_INT >= 11) {
          WeShopDetailPageView.getExpandArrow(pageView).setRotation(360.0F);
        }
        ScrollAnimTask animTask = new ScrollAnimTask(pageView);
        int i = Math.abs(WeShopDetailPageView.getSkuPanel(pageView).getHeight());
        animTask.execute(new Integer[] { Integer.valueOf(i), Integer.valueOf(-22) });
      }
    }
  }
}

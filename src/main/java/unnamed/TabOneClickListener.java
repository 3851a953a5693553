package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 1, whichever view was clicked.
 */
public final class TabOneClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public TabOneClickListener(WeShopDetailPageView paramWeShopDetailPageView)
  {
    pageView = paramWeShopDetailPageView;
  }
  
  public final void onClick(View paramView)
  {
    pageView.setTab(1);
  }
}

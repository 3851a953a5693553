/*
 * Switches the detail page to tab 2 when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class TabTwoClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;
  
  public TabTwoClickListener(WeShopDetailPageView view)
  {
    pageView = view;
  }
  
  public final void onClick(View v)
  {
    pageView.setTab(2);
  }
}

package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

public final class HideViewRunnable
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public HideViewRunnable(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  /**
   * GONE hides the loading view and also frees its layout space.
   */
  public final void run()
  {
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
  }
}

/*
 * Calls the personal center view's refresh when run, so the refresh can be handed to a handler or
 * thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshRunnable
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterRefreshRunnable(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopPersonalCenterView.refresh(this.view);
  }
}

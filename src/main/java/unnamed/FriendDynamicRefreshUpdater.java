/*
 * Only ends the friend dynamic view's loading state; it touches no list data or paging.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshUpdater
  implements Runnable
{
  private WeShopFriendDynamicView view;

  public FriendDynamicRefreshUpdater(WeShopFriendDynamicView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopFriendDynamicView.finishLoading(this.view);
  }
}

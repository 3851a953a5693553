/*
 * Replaces the friend dynamic list with the page fetched by FriendDynamicLoader. It resets the
 * current page to 1, overriding the value the loader stored, then clears and refills the view's
 * item list, rebinds the adapter and ends loading.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

final class FriendDynamicFirstPageUpdater
  implements Runnable
{
  private FriendDynamicLoader loader;
  private FriendDynamicList page;

  FriendDynamicFirstPageUpdater(FriendDynamicLoader loader, FriendDynamicList list)
  {
    this.loader = loader;
    this.page = list;
  }

  @Override
  public final void run()
  {
    WeShopFriendDynamicView.setCurrentPage(this.loader.view, 1);
    // Clearing first keeps entries from earlier pages out of the refreshed list.
    WeShopFriendDynamicView.getItems(this.loader.view).clear();
    WeShopFriendDynamicView.addItems(this.loader.view, this.page.items);
    WeShopFriendDynamicView.getAdapter(this.loader.view).items = WeShopFriendDynamicView.getItems(this.loader.view);
    WeShopFriendDynamicView.getAdapter(this.loader.view).notifyDataSetChanged();
    WeShopFriendDynamicView.finishLoading(this.loader.view);
  }
}

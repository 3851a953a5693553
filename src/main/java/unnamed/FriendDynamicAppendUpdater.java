/*
 * Runs with a further page from FriendDynamicMoreLoader. It appends that page's entries to the
 * view's shared item list, points the adapter at that same list, refreshes the adapter and ends
 * the loading state.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

final class FriendDynamicAppendUpdater
  implements Runnable
{
  private FriendDynamicMoreLoader loader;
  private FriendDynamicList page;

  FriendDynamicAppendUpdater(FriendDynamicMoreLoader loader, FriendDynamicList list)
  {
    this.loader = loader;
    this.page = list;
  }

  @Override
  public final void run()
  {
    if (this.page.items.size() > 0)
      WeShopFriendDynamicView.getItems(this.loader.view).addAll(this.page.items);
    // The adapter holds the view's own list, so the notify below shows the appended entries.
    WeShopFriendDynamicView.getAdapter(this.loader.view).items = WeShopFriendDynamicView.getItems(this.loader.view);
    WeShopFriendDynamicView.getAdapter(this.loader.view).notifyDataSetChanged();
    WeShopFriendDynamicView.finishLoading(this.loader.view);
  }
}

/*
 * Fetches page 1 of the friend dynamic list and stores the server's current page and page count in
 * the view. It flags the list view as on its last page when the two are equal. The entries reach
 * the list through a FriendDynamicFirstPageUpdater posted to the view's UI handler two seconds
 * later. A failed status shows the server's message, and an exception shows an error with a null
 * message.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

public final class FriendDynamicLoader
  implements Runnable
{
  final WeShopFriendDynamicView view;

  public FriendDynamicLoader(WeShopFriendDynamicView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      FriendDynamicList page = ApiClient.getFriendDynamicList(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
      if (!page.status.success)
      {
        WeShopFriendDynamicView.showError(this.view, page.status.message);
        return;
      }
      WeShopFriendDynamicView.setCurrentPage(this.view, page.paging.currentPage);
      WeShopFriendDynamicView.setPageCount(this.view, page.paging.pageCount);
      if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view))
        WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
      else
        WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
      WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicFirstPageUpdater(this, page), 2000L);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopFriendDynamicView.showError(this.view, null);
    }
  }
}

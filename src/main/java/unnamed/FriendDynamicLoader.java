package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

/**
 * Loads the first page of 20 friend dynamics in the background.
 */
public final class FriendDynamicLoader
  implements Runnable
{
  final WeShopFriendDynamicView view;

  public FriendDynamicLoader(WeShopFriendDynamicView paramWeShopFriendDynamicView)
  {
    this.view = paramWeShopFriendDynamicView;
  }

  @Override
  public final void run()
  {
    try
    {
      FriendDynamicList localFriendDynamicList = ApiClient.getFriendDynamicList(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
      if (!localFriendDynamicList.status.success)
      {
        WeShopFriendDynamicView.showError(this.view, localFriendDynamicList.status.message);
        return;
      }
      WeShopFriendDynamicView.setCurrentPage(this.view, localFriendDynamicList.paging.currentPage);
      WeShopFriendDynamicView.setPageCount(this.view, localFriendDynamicList.paging.pageCount);
      // lastPage is true only when the reported current page equals the page count.
      if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view))
        WeShopFriendDynamicView.getRefreshList(this.view).isLastPage = true;
      else
        WeShopFriendDynamicView.getRefreshList(this.view).isLastPage = false;
      // The list is replaced 2000 ms later on the UI handler.
      WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicFirstPageUpdater(this, localFriendDynamicList), 2000L);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopFriendDynamicView.showError(this.view, null);
    }
  }
}

/*
 * Fetches the page that the view's current page points to, filters it, and hands it to a
 * FriendDynamicAppendUpdater posted to the UI handler two seconds later. Both failure paths take
 * one off the current page before showing an error, so the counter falls back to the last page
 * that loaded.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

public final class FriendDynamicMoreLoader
  implements Runnable
{
  final WeShopFriendDynamicView view;

  public FriendDynamicMoreLoader(WeShopFriendDynamicView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      FriendDynamicList page = ApiClient.getFriendDynamicList(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getCurrentPage(this.view), 20);
      if (!page.status.success)
      {
        // The page is asked for again by the next tap on the footer.
        WeShopFriendDynamicView.setCurrentPage(this.view, WeShopFriendDynamicView.getCurrentPage(this.view) - 1);
        WeShopFriendDynamicView.showError(this.view, page.status.message);
        return;
      }
      WeShopFriendDynamicView.setCurrentPage(this.view, page.paging.currentPage);
      WeShopFriendDynamicView.setPageCount(this.view, page.paging.pageCount);
      if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view))
        WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
      else
        WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
      // Drop type 4 entries that have no content
      for (int i = 0; i < page.items.size(); i++)
      {
        // Type 4 entries stay only when their attachment has content; FriendDynamicLoader applies
        // no such filter to the first page.
        if ((page.items.get(i).type == 4) && (page.items.get(i).attachment.content == null))
        {
          page.items.remove(i);
          // Stepping i back keeps the index on the entry that moved into the freed slot. For
          // example, with A and B both to drop at 0 and 1, A is removed, B shifts to 0 and is
          // checked next.
          i--;
        }
      }
      WeShopFriendDynamicView.getUiHandler(this.view).postDelayed(new FriendDynamicAppendUpdater(this, page), 2000L);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopFriendDynamicView.setCurrentPage(this.view, WeShopFriendDynamicView.getCurrentPage(this.view) - 1);
      WeShopFriendDynamicView.showError(this.view, null);
    }
  }
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class PicClickListener
  implements View.OnClickListener
{
  private PicGridAdapter adapter;
  private FavItem item;
  
  PicClickListener(PicGridAdapter paramPicGridAdapter, FavItem paramFavItem)
  {
    adapter = paramPicGridAdapter;
    item = paramFavItem;
  }
  
  /**
   * Routes an action of type 200009 whose parameter carries the item's uid as hpUid.
   */
  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 200009;
    localActionItem.actionParam = ("&hpUid=" + item.uid);
    ActionRouter.openAction(WeShopDetailPageView.getActivity(adapter.pageView), localActionItem, null);
  }
}

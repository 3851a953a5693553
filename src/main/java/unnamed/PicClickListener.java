/*
 * Reacts to a tap on one avatar in the favorites grid by routing an action of type 200009 whose
 * parameter is &hpUid= plus the item's uid, e.g. &hpUid=42 for uid 42.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class PicClickListener
  implements View.OnClickListener
{
  private PicGridAdapter adapter;
  private FavItem item;
  
  PicClickListener(PicGridAdapter gridAdapter, FavItem fav)
  {
    adapter = gridAdapter;
    item = fav;
  }
  
  public final void onClick(View view)
  {
    ActionItem action = new ActionItem();
    action.actionType = 200009;
    action.actionParam = ("&hpUid=" + item.uid);
    ActionRouter.openAction(WeShopDetailPageView.getActivity(adapter.pageView), action, null);
  }
}

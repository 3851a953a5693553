package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Opens the detail of the tapped shop.
 */
public final class AroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundItemClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 281;
    // The position indexes the shop list directly, so rows must match list entries one to one.
    new ShopDetailTask(WeShopAroundView.getActivity(this.aroundView), localActionItem, 1, ((ShopDetail)WeShopAroundView.getShops(this.aroundView).get(paramInt)).id, null, null, null).execute();
  }
}

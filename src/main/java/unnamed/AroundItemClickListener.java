/*
 * Opens the detail of a tapped shop by running a ShopDetailTask with that shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundItemClickListener(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void onItemClick(AdapterView parent, View row, int position, long id)
  {
    ActionItem item = new ActionItem();
    item.actionType = 281;
    // The tap position indexes the same shop list the adapter shows, so both must stay in step.
    new ShopDetailTask(WeShopAroundView.getActivity(this.aroundView), item, 1, WeShopAroundView.getShops(this.aroundView).get(position).id, null, null, null).execute();
  }
}

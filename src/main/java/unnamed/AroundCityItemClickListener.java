/*
 * Handles a tap in the city picker: it makes the tapped city the current one, closes the picker
 * popup, and restarts the shop search from page 1 on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundCityItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundCityItemClickListener(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void onItemClick(AdapterView parent, View row, int position, long id)
  {
    WeShopAroundView.setCity(this.aroundView, WeShopAroundView.getCities(this.aroundView).get(position));
    WeShopAroundView.getCityPopup().dismiss();
    // Page 1 and an emptied shop list start a fresh search; the load task appends results, so
    // without the clear the previous city's shops would stay in the list.
    WeShopAroundView.setPage(this.aroundView, 1);
    WeShopAroundView.getShops(this.aroundView).clear();
    WeShopAroundView.getCityLabel(this.aroundView).setText(WeShopAroundView.getCity(this.aroundView).name);
    new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
  }
}

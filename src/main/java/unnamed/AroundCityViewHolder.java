/*
 * Holds the name view of one city row, stored as the row's tag by AroundCityAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundCityViewHolder
{
  TextView nameView;

	public AroundCityViewHolder(WeShopAroundView view)
  {
  }
}

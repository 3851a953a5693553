package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Caches the views of one shop row. AroundShopAdapter.createItemView fills them in.
 */
public final class AroundViewHolder
{
  RoundImageView avatarView;
  TextView discountView;
  TextView titleView;
  TextView hoursView;
  TextView distanceView;

	public AroundViewHolder(WeShopAroundView view)
  {
  }
}

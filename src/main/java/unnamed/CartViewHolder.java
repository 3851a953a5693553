/*
 * Holds the views of one cart row so an adapter can fill them without repeating view lookups; the
 * cart view passed in is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopCartView;

public final class CartViewHolder
{
  ImageView arrowIcon;
  LinearLayout bottomLayout;
  TextView countView;
  ImageView icon;
  TextView labelView;
  TextView priceView;
  TextView remarkView;
  TextView statusView;
  TextView subtitleView;
  LinearLayout topLayout;
  TextView titleView;

  CartViewHolder(WeShopCartView cartView)
  {
  }
}

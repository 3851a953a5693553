/*
 * Caches the views that OrderCartAdapter finds in a cart row and stores as the row's tag, so a
 * reused row is refilled without new lookups; remark rows use title, price and remark fields,
 * product rows the rest.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class CartItemHolder
{
  LinearLayout actionLayout;
  TextView discountView;
    TextView titleView;
  TextView nameView;
  TextView promoText;
  TextView priceView;
  RelativeLayout promoLayout;
  TextView countView;
  TextView extraText;
  EditText remarkEdit;
  CartItemTextWatcher remarkWatcher;
  RelativeLayout extraLayout;
  TextView subtotalView;
  TextView quantityView;
  TextView noteView;

    CartItemHolder(WeShopOrderCartView cartView)
    {
    }
}

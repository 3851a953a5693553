package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Caches the title view of a cart spec row, stored as the row's tag.
 */
public final class GoodsHeaderHolder
{
  TextView titleView;

    GoodsHeaderHolder(WeShopOrderCartView cartView)
    {
    }
}

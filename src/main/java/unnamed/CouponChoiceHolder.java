package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Caches the title view of a coupon choice row, stored as the row's tag.
 */
public final class CouponChoiceHolder
{
  TextView titleView;

    CouponChoiceHolder(WeShopOrderCartView cartView)
    {
    }
}

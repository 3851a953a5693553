/*
 * Caches the title view of an OrderSubmitAdapter row for reuse.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class SubmitItemHolder
{
  TextView titleView;

    SubmitItemHolder(WeShopOrderSubmitView submitView)
    {
    }
}

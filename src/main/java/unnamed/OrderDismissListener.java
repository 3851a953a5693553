/*
 * Dialog button handler for the order list that only closes its dialog; the order view argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class OrderDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public OrderDismissListener(WeShopMyOrderView myOrderView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

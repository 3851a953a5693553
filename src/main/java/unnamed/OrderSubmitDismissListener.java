/*
 * Dismisses the dialog that reports the click, whatever button was pressed; it keeps no state of
 * its own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener
  implements DialogInterface.OnClickListener
{

    public OrderSubmitDismissListener(WeShopOrderSubmitView submitView)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

/*
 * Dismisses whichever dialog reports the click, for any button; it keeps no state, so one instance
 * can serve several dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class DismissDetailDialogListener
  implements DialogInterface.OnClickListener
{

    public DismissDetailDialogListener(WeShopOrderDetailPage detailPage)
    {
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

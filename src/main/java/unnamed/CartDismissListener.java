/*
 * Dialog button handler for the cart view that only closes the dialog it belongs to; the cart view
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class CartDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public CartDismissListener(WeShopOrderCartView cartView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the quantity dialog without touching buyCount. The pending count and the changed flag are
 * reset the next time QuantityDialogClickListener opens the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class QuantityCancelClickListener implements View.OnClickListener {
    private QuantityDialogClickListener parent;

    QuantityCancelClickListener(QuantityDialogClickListener dialogListener) {
        this.parent = dialogListener;
    }

    public final void onClick(View v) {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
    }

}

/*
 * Confirms the quantity dialog. It always closes the dialog, and starts QuantityUpdateRunnable to
 * re-price only when the count changed and a positive receiver id exists; otherwise buyCount and
 * the total stay as they were.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class QuantityConfirmClickListener implements View.OnClickListener {
    final QuantityDialogClickListener parent;

    QuantityConfirmClickListener(QuantityDialogClickListener dialogListener) {
        this.parent = dialogListener;
    }

    public final void onClick(View v) {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
        if (WeShopOrderSubmitView.isCountChanged(this.parent.orderView) && WeShopOrderSubmitView.getReceiverId(this.parent.orderView) != 0
                && WeShopOrderSubmitView.getReceiverId(this.parent.orderView) > 0) {
            new Thread(new QuantityUpdateRunnable(this)).start();
        }
    }
}

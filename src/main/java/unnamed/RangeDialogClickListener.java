/*
 * Confirm button of a quantity dialog on the order submit view: it closes the dialog, copies the
 * MyRange value into the SKU's buy count, and shows that value through the order_quantity_set
 * format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.MyRange;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener implements android.view.View.OnClickListener {
    private WeShopOrderSubmitView submitView;
    private android.app.Dialog dialog;
    private MyRange range;

    public RangeDialogClickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range) {
        this.submitView = submitView;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        WeShopOrderSubmitView.getSkuInfo(this.submitView).buyCount = this.range.getValue();
        // The format string must take one integer argument; a range value of 4 becomes buy count 4
        // and fills that placeholder with 4.
        WeShopOrderSubmitView.getCountText(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.order_quantity_set), this.range.getValue()));
    }
}

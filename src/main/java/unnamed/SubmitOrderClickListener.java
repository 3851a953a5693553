/*
 * Submit-button handler on the cart. With a receiver chosen, it shows the progress dialog and
 * posts a SubmitOrderRunnable to the cart's handler. Without one, it shows an error message and
 * submits nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class SubmitOrderClickListener
    implements android.view.View.OnClickListener
{

    /**
     * SubmitOrderRunnable receives this listener, so the code it runs reaches the cart through
     * this field.
     */
    final WeShopOrderCartView view;

    public SubmitOrderClickListener(WeShopOrderCartView cartView) {
        view = cartView;
    }

    @Override
    public final void onClick(View v) {
        if(WeShopOrderCartView.getCartInfo(view).receiver != null) {
        	WeShopOrderCartView.getDialog(view).show();
            WeShopOrderCartView.getHandler(view).post(new SubmitOrderRunnable(this));
        } else {
            WeShopOrderCartView.showError(view, WeShopOrderCartView.getActivity(view), "\u8BF7\u586B\u5199\u6536\u8D27\u5730\u5740\uFF01");
        }
    }
}

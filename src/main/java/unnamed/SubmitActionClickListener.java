/*
 * Submit button of the order submit view: each click routes the order info's submitAction through
 * ActionRouter.openAction on the view's activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class SubmitActionClickListener implements android.view.View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public SubmitActionClickListener(WeShopOrderSubmitView view) {
        this.submitView = view;
    }

    @Override
    public final void onClick(View view) {
        ActionRouter.openAction(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).submitAction, null);
    }
}

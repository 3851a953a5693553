/*
 * Shows the server's failure message from a submit result. BuyNowSubmitRunnable posts it to the
 * view's handler, so the message is shown on the handler's thread rather than the worker thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class SubmitErrorRunnable implements Runnable {
    private BuyNowSubmitRunnable parent;

    private SubmitResult result;

    SubmitErrorRunnable(BuyNowSubmitRunnable submitRunnable, SubmitResult submitResult) {
        this.parent = submitRunnable;
        this.result = submitResult;
    }

    public final void run() {
        WeShopOrderSubmitView.showMessage(parent.parent.orderView, WeShopOrderSubmitView.getActivity(parent.parent.orderView), result.status.message);
    }
}

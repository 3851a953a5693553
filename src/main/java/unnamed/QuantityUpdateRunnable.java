/*
 * Fetches the price for the pending quantity, the current receiver and the selected item and sku
 * on a worker thread. It then posts the result to the view's handler as a
 * QuantityUpdateResultRunnable. If the lookup throws, the trace is printed and nothing changes on
 * screen.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class QuantityUpdateRunnable implements Runnable {
    final QuantityConfirmClickListener parent;

    QuantityUpdateRunnable(QuantityConfirmClickListener confirmListener) {
        this.parent = confirmListener;
    }

    public final void run() {
        try {
            PriceResult result = ApiClient.loadPrice(WeShopOrderSubmitView.getActivity(this.parent.parent.orderView),
                    WeShopOrderSubmitView.getSkuInfo(this.parent.parent.orderView).itemId, WeShopOrderSubmitView.getPendingCount(this.parent.parent.orderView),
                    WeShopOrderSubmitView.getReceiverId(this.parent.parent.orderView), WeShopOrderSubmitView.getSkuInfo(this.parent.parent.orderView).skuId);

            WeShopOrderSubmitView.getHandler(this.parent.parent.orderView).post(new QuantityUpdateResultRunnable(this,result));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

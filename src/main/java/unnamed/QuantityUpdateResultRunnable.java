/*
 * Applies a price lookup made after a quantity change; QuantityUpdateRunnable posts it to the
 * view's handler. On success it stores the result, the promotion discount and the shipping fee. If
 * the count is still flagged as changed, it also recomputes the total and commits the pending
 * count to buyCount and the count label. On failure it shows the server message.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class QuantityUpdateResultRunnable implements Runnable {
    final QuantityUpdateRunnable parent;

    private PriceResult result;

    QuantityUpdateResultRunnable(QuantityUpdateRunnable updateRunnable, PriceResult priceResult) {
        this.parent = updateRunnable;
        this.result = priceResult;
    }

    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.setPriceResult(this.parent.parent.parent.orderView, this.result);
            // A missing or blank discount or fee is stored as 0, so the total below never parses a
            // null or empty string.
            if (this.result.promotion.count > 0 && this.result.promotion.discount != null && this.result.promotion.discount.value != null && !this.result.promotion.discount.value.equals("")) {
                WeShopOrderSubmitView.setPromotionDiscount(this.parent.parent.parent.orderView, Double.parseDouble(this.result.promotion.discount.value));
            } else {
                WeShopOrderSubmitView.setPromotionDiscount(this.parent.parent.parent.orderView, 0.0D);
            }
            if (this.result.shipping != null && this.result.shipping.fee != null && this.result.shipping.fee.value != null && !this.result.shipping.fee.value.equals("")) {
                WeShopOrderSubmitView.setShippingFee(this.parent.parent.parent.orderView, Double.parseDouble(this.result.shipping.fee.value));
            } else {
                WeShopOrderSubmitView.setShippingFee(this.parent.parent.parent.orderView, 0.0D);
            }
            // The flag is cleared first so that each change is committed once. With price 12.50,
            // pending count 3, discount 5 and shipping 8, the total is 12.5 × 3 - 5 + 8 = 40.50,
            // shown after the price prefix.
            if (WeShopOrderSubmitView.isCountChanged(this.parent.parent.parent.orderView)) {
                WeShopOrderSubmitView.setCountChanged(this.parent.parent.parent.orderView, false);

                WeShopOrderSubmitView.setTotal(this.parent.parent.parent.orderView,
                        Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.parent.parent.parent.orderView).price.value) * WeShopOrderSubmitView.getPendingCount(this.parent.parent.parent.orderView)
                                - WeShopOrderSubmitView.getPromotionDiscount(this.parent.parent.parent.orderView) + WeShopOrderSubmitView.getShippingFee(this.parent.parent.parent.orderView));
                WeShopOrderSubmitView.getTotalText(this.parent.parent.parent.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.parent.parent.parent.orderView)
                        + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotal(this.parent.parent.parent.orderView)) }));
                // buyCount changes only here, after the price has come back. A failed lookup
                // therefore keeps the old count, and the unused pending value is reset on the next
                // open.
                WeShopOrderSubmitView.getSkuInfo(this.parent.parent.parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(this.parent.parent.parent.orderView);
                WeShopOrderSubmitView.getCountText(this.parent.parent.parent.orderView).setText(WeShopOrderSubmitView.getPendingCount(this.parent.parent.parent.orderView) + "");
            }
        } else {
            WeShopOrderSubmitView.showMessage(this.parent.parent.parent.orderView, WeShopOrderSubmitView.getActivity(this.parent.parent.parent.orderView), this.result.status.message);
        }
    }
}

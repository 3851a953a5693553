/*
 * Re-prices the order for a newly chosen receiver on a worker thread, using the current buyCount,
 * and posts the result to the view's handler as a PriceUpdateRunnable. Exceptions are only
 * printed.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class ReceiverPriceRunnable implements Runnable {

	final ReceiverSelectResultListener parent;

	ReceiverPriceRunnable(ReceiverSelectResultListener resultListener) {
		this.parent = resultListener;
	}

	public final void run() {
		try {
			PriceResult result = ApiClient.loadPrice(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).itemId,
					WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).buyCount, WeShopOrderSubmitView.getReceiverId(this.parent.orderView), WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).skuId);
			WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new PriceUpdateRunnable(this,result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

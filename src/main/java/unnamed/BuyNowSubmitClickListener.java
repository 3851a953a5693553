/*
 * Handles the buy-now submit button. It refuses to submit until the order has a receiver and shows
 * a prompt asking for a delivery address; otherwise it shows the progress dialog and runs
 * BuyNowSubmitRunnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class BuyNowSubmitClickListener implements View.OnClickListener {

	final WeShopOrderSubmitView orderView;

	public BuyNowSubmitClickListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	public final void onClick(View v) {
		if (WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver == null) {
			WeShopOrderSubmitView.showMessage(this.orderView, WeShopOrderSubmitView.getActivity(this.orderView), "请填写收货地址！");
		} else {
			WeShopOrderSubmitView.getProgressDialog(this.orderView).show();
			new Thread(new BuyNowSubmitRunnable(this)).start();
		}
	}
}

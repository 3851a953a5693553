/*
 * Takes the receiver returned from the address screens for request 60234 with result 10002 or
 * 10003. It shows the receiver's name, phone and address, stores the receiver and its id on the
 * order, and marks the order as having a receiver, which lets BuyNowSubmitClickListener submit. A
 * new price lookup runs only when the receiver's city differs from the stored area id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class ReceiverSelectResultListener implements ActivityResultListener {

	final WeShopOrderSubmitView orderView;

	public ReceiverSelectResultListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 60234) {
			return;
		}
		if ((resultCode != 10002) && (resultCode != 10003)) {
			return;
		}
		// A result without a ReceiverInfo extra leaves the current receiver and display unchanged.
		ReceiverInfo receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
		if (receiver == null) {
			return;
		}
		WeShopOrderSubmitView.getReceiverLayout(this.orderView).setVisibility(View.VISIBLE);
		WeShopOrderSubmitView.getReceiverNameText(this.orderView).setVisibility(View.VISIBLE);
		WeShopOrderSubmitView.getReceiverPhoneText(this.orderView).setVisibility(View.VISIBLE);
		WeShopOrderSubmitView.getReceiverAddressText(this.orderView).setVisibility(View.VISIBLE);
		WeShopOrderSubmitView.getNoReceiverText(this.orderView).setVisibility(View.GONE);
		WeShopOrderSubmitView.getReceiverNameText(this.orderView).setText(receiver.receiverName);
		WeShopOrderSubmitView.getReceiverPhoneText(this.orderView).setText(receiver.mobileNumber);
		WeShopOrderSubmitView.getReceiverAddressText(this.orderView).setText(receiver.address);
		WeShopOrderSubmitView.setReceiverId(this.orderView, receiver.id);
		WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver = receiver;
		WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver = true;
		// Choosing another receiver in the same city keeps the existing price. The area id is
		// updated before the lookup starts, so a second pick in the new city does not trigger
		// another lookup.
		if (WeShopOrderSubmitView.getAreaId(this.orderView) != receiver.cityId) {
			WeShopOrderSubmitView.setAreaId(this.orderView, receiver.cityId);
			new Thread(new ReceiverPriceRunnable(this)).start();
		}
	}
}

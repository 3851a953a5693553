/*
 * Handles the result of screens started with request code 60234, when the state is 10002 or 10003
 * and a ReceiverInfo is attached. It shows the receiver's name, address and phone on the cart. It
 * stores the receiver and its id on the cart and marks an address as saved. It starts a
 * FreightCalcTask thread when the id differs from the stored region id.
 */
package unnamed;

import android.view.View;
import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class ReceiverInfoResultListener implements ActivityResultListener {
	/**
	 * FreightCalcTask and FreightUpdater reach the cart through this field.
	 */
	final WeShopOrderCartView view;

	public ReceiverInfoResultListener(WeShopOrderCartView cartView) {
		view = cartView;
	}

	@Override
	public final void onActivityResult(int requestCode, int state, Intent intent) {
		if(requestCode == 60234
			&& (state == 10002 || state == 10003)) {
			// Any other request code or state is ignored, and a null receiver leaves the cart
			// unchanged.
			ReceiverInfo receiver = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
            if(receiver != null) {
            	WeShopOrderCartView.getReceiverNameView(view).setVisibility(View.VISIBLE);
            	WeShopOrderCartView.getReceiverPhoneView(view).setVisibility(View.VISIBLE);
            	WeShopOrderCartView.getPlaceholderView(view).setVisibility(View.GONE);
            	String prefix = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.order_receiver_prefix);
            	// The short address is preferred; the full address is used only when the short one
            	// is empty, and with both empty the name view keeps its previous text.
            	if(!receiver.address.equals("")) {
            		WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder()).append(prefix).append(" ").append(receiver.receiverName).append("  ").append(receiver.address).toString());
            	} else if(!receiver.fullAddress.equals("")) {
            		WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder()).append(prefix).append(" ").append(receiver.receiverName).append("  ").append(receiver.fullAddress).toString());
            	}
            	WeShopOrderCartView.getReceiverPhoneView(view).setText(receiver.mobileNumber);
               	WeShopOrderCartView.setReceiverId(view, receiver.id);
               	WeShopOrderCartView.getCartInfo(view).receiver = receiver;
               	// With this set, the next checkout tap takes the AddressPickerTask path instead of
               	// opening the first-entry form.
               	WeShopOrderCartView.getCartInfo(view).hasSavedAddress = true;
               	// recalculate freight only when the receiver changed
               	if(WeShopOrderCartView.getRegionId(view) != receiver.id) {
               		// Stored before the thread starts, so the comparison above sees the new id on
               		// the next result.
               		WeShopOrderCartView.setRegionId(view, receiver.id);
                    (new Thread(new FreightCalcTask(this, receiver))).start();
               	}
            }
		}
	}
}

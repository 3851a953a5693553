package unnamed;

import android.view.View;
import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Handles the address screens' result: only request code 60234 with result 10002 or 10003.
 */
public final class ReceiverInfoResultListener implements ActivityResultListener {
	final WeShopOrderCartView view;

	public ReceiverInfoResultListener(WeShopOrderCartView weshopordercartview) {
		view = weshopordercartview;
	}

	@Override
	public final void onActivityResult(int requestCode, int state, Intent intent) {
		if(requestCode == 60234
			&& (state == 10002 || state == 10003)) {
			ReceiverInfo receiverinfo = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
            if(receiverinfo != null) {
            	WeShopOrderCartView.getReceiverNameView(view).setVisibility(View.VISIBLE);
            	WeShopOrderCartView.getReceiverPhoneView(view).setVisibility(View.VISIBLE);
            	WeShopOrderCartView.getPlaceholderView(view).setVisibility(View.GONE);
            	String s = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.order_receiver_prefix);
            	// The address is preferred, with the fallback address used otherwise. If both are
            	// empty, the name line keeps its earlier text.
            	if(!receiverinfo.address.equals("")) {
            		WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder()).append(s).append(" ").append(receiverinfo.receiverName).append("  ").append(receiverinfo.address).toString());
            	} else if(!receiverinfo.fullAddress.equals("")) {
            		WeShopOrderCartView.getReceiverNameView(view).setText((new StringBuilder()).append(s).append(" ").append(receiverinfo.receiverName).append("  ").append(receiverinfo.fullAddress).toString());
            	}
            	WeShopOrderCartView.getReceiverPhoneView(view).setText(receiverinfo.mobileNumber);
               	WeShopOrderCartView.setReceiverId(view, receiverinfo.id);
               	WeShopOrderCartView.getCartInfo(view).receiver = receiverinfo;
               	WeShopOrderCartView.getCartInfo(view).hasSavedAddress = true;
               	// recalculate freight only when the receiver changed
               	if(WeShopOrderCartView.getRegionId(view) != receiverinfo.id) {
               		// The region is stored before the thread starts, so a second result for the
               		// same region does not start another calculation.
               		WeShopOrderCartView.setRegionId(view, receiverinfo.id);
                    (new Thread(new FreightCalcTask(this, receiverinfo))).start();
               	}
            }
		}
	}
}

/*
 * Loads the user's address info on a worker thread, then opens the address screen with it and
 * closes the cart's progress dialog.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

final class AddressPickerTask implements Runnable {
	
	/**
	 * Gives access to the cart view whose activity and dialog this task uses.
	 */
	private CheckoutClickListener owner;

	AddressPickerTask(CheckoutClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public final void run() {
		try {
			// The load runs on this worker thread; if it throws, no screen opens and only the
			// dialog is closed below.
			AddressInfo addressInfo = ApiClient.loadAddressInfo(WeShopOrderCartView.getActivity(owner.view));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.view), BaseActivity.class);
            ActionItem action = new ActionItem();
            action.actionType = 210;
            intent.putExtra("ReceiverInfo", addressInfo);
            intent.putExtra("ActionItem", action);
            WeShopOrderCartView.getActivity(owner.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getDialog(owner.view).dismiss();
		} catch(Exception e) {
       		e.printStackTrace();
       		WeShopOrderCartView.getDialog(owner.view).dismiss();
        }
	}

}

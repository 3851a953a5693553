/*
 * Handles the checkout tap by first showing the cart's progress dialog. When no address is saved,
 * it opens the address form directly. Otherwise it starts an AddressPickerTask thread that loads
 * the saved address first. Both paths launch with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderCartView;

public final class CheckoutClickListener implements android.view.View.OnClickListener {
	
	/**
	 * Shared with AddressPickerTask, which reads it through its owner reference.
	 */
	final WeShopOrderCartView view;

	public CheckoutClickListener(WeShopOrderCartView cartView) {
		view = cartView;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.getDialog(view).show();
		if(!WeShopOrderCartView.getCartInfo(view).hasSavedAddress) {
			// no saved address yet: open the address form for a first entry
			Intent intent = new Intent(WeShopOrderCartView.getActivity(view), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem action = new ActionItem();
        	action.actionType = 211;
        	intent.putExtra("ActionItem", action);
        	WeShopOrderCartView.getActivity(view).startActivityForResult(intent, 60234);
        	WeShopOrderCartView.getDialog(view).dismiss();
		} else {
        	// The dialog shown above stays open until AddressPickerTask dismisses it, on success
        	// or on failure.
        	new Thread(new AddressPickerTask(this)).start();
		}
	}
}

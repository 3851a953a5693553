/*
 * Loads the user's address data on a worker thread and opens the receiver selection screen with
 * it, using action type 210 and request code 60234. The progress dialog shown by
 * ReceiverAddressClickListener is dismissed on both the success and the exception paths.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class ReceiverAddressRunnable implements Runnable {

	private ReceiverAddressClickListener parent;

	ReceiverAddressRunnable(ReceiverAddressClickListener clickListener) {
		this.parent = clickListener;
	}

	public final void run() {
		try {
			// If loading throws, no screen opens; only the dialog is closed.
			AddressInfo addressInfo = ApiClient.loadAddressInfo(WeShopOrderSubmitView.getActivity(this.parent.orderView));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.orderView), BaseActivity.class);
			ActionItem activityItem = new ActionItem();
			activityItem.actionType = 210;
			intent.putExtra("ReceiverInfo", addressInfo);
			intent.putExtra("ActionItem", activityItem);
			WeShopOrderSubmitView.getActivity(this.parent.orderView).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(this.parent.orderView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getProgressDialog(this.parent.orderView).dismiss();
		}

	}
}

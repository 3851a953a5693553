/*
 * Handles a tap on the receiver area while the progress dialog is showing. When the order has no
 * receiver yet, it opens the add-address screen with action type 211, flagged as first and not a
 * modification. Otherwise it loads the address data on a worker thread through
 * ReceiverAddressRunnable. Either screen returns with request code 60234, which
 * ReceiverSelectResultListener handles.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class ReceiverAddressClickListener implements View.OnClickListener {

	final WeShopOrderSubmitView orderView;

	public ReceiverAddressClickListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	public final void onClick(View v) {
		WeShopOrderSubmitView.getProgressDialog(this.orderView).show();
		if (!WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver) {
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.orderView), BaseActivity.class);
			intent.putExtra("IsModify", false);// 添加
			intent.putExtra("IsFirst", true);
			ActionItem activityItem = new ActionItem();
			activityItem.actionType = 211;
			intent.putExtra("ActionItem", activityItem);
			WeShopOrderSubmitView.getActivity(this.orderView).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(this.orderView).dismiss();
		} else {
			new Thread(new ReceiverAddressRunnable(this)).start();
		}
	}

}

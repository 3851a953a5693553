/*
 * Handles the confirm button of the redeem dialog: non-empty input is passed to the activity's
 * drawCoupon, and the dialog is dismissed whether or not anything was entered.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class RedeemCouponClickListener implements View.OnClickListener {
	
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;
	
	public RedeemCouponClickListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		dialog.dismiss();
	}
}

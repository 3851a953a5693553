/*
 * Dismisses the dialog passed to the constructor whenever the view it is attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3316484.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
	
	private Dialog dialog;
	
	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

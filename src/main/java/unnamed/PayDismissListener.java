/*
 * Closes the payment dialog, then ends PaylistActivity with the action item's uiControl as its
 * result code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.PaylistActivity;

/**
 * 关闭支付对话框
 * 
 */
public final class PayDismissListener implements DialogInterface.OnClickListener {
	
	private PaylistActivity activity;
	
	public PayDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}

/*
 * Handles messages that carry a payment result string for PaylistActivity. For what 1, it closes
 * the progress dialog and checks the result against the pay response's signKey, then either
 * finishes the activity or shows an alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3316484.PaylistActivity;
import cn.ralrotra.client3316484.R;

/**
 * 支付信息响应
 * 
 */
public final class PayResultHandler extends Handler {

	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String ResultString = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.dismissProgress();
				try {

					// The status is the text from just after resultStatus= through the next
					// closing brace, so resultStatus={9000};... gives {9000}.
					int stValueIndex = ResultString.indexOf("resultStatus=");
					String status = ResultString.substring(
							stValueIndex + "resultStatus=".length(), ResultString.indexOf("}",
									stValueIndex + "resultStatus=".length()) + 1);

					PayResultChecker payResult = new PayResultChecker(
							ResultString);
					int ResultStatus = payResult.check(PaylistActivity.getPayResponse(activity).signKey);

					// A check result of 1 shows the unknown-result alert regardless of the status.
					if (ResultStatus == 1) {
						ApiClient.showAlert(activity,
								activity.getString(R.string.title),
								activity.getResources().getString(
										R.string.ResultUnknown),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (status.equals("{9000}")) {
							activity.setResult(activity.actionItem.uiControl);
							activity.finish();
						} else {
							// Other statuses map to a string resource, so {4000} looks up
							// alpay_error_4000; a missing resource makes getString throw, and the
							// catch below then shows the raw text.
							String msgResKey = "alpay_error_"
									+ status.substring(1, status.length() - 1);
							int msgResVal = activity.getResources()
									.getIdentifier(msgResKey, "string",
											activity.getPackageName());
							String error = activity.getString(msgResVal);
							ApiClient.showAlert(activity,
									activity.getString(R.string.title), error,
									R.drawable.warningicon);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlert(activity,
							activity.getString(R.string.title), ResultString,
							R.drawable.warningicon);
				}
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

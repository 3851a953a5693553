/*
 * Requests payment parameters from the server in the background, stores the response on
 * PaylistActivity, then on the UI thread hands its payInfo to the Alipay or UnionPay helper chosen
 * by payType. AsyncTask runs requestPay off the main thread and onPostExecute on it, so dialogs
 * and toasts are handled in onPostExecute.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3316484.PaylistActivity;
import cn.ralrotra.client3316484.R;

/**
 * 支付异步请求
 * 
 */
public final class PayAsyncTask extends AsyncTask<Object, Object, Boolean> {
	
	final PaylistActivity activity;
	private ActionItem payParams;
	private Context context;
	/**
	 * 1 selects Alipay and 2 selects UnionPay in onPostExecute, and the value is also sent as
	 * PayType.
	 */
	private int payType;

	public PayAsyncTask(final PaylistActivity paylistActivity, ActionItem payParams, Context context, int payType) {
		this.activity = paylistActivity;
		this.payParams = payParams;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		return requestPay();
	}
	
	@Override
	protected final void onPostExecute(Boolean result) {
		// A false result, from a failed status or an exception in requestPay, does nothing here,
		// so the progress dialog stays as it was.
		if (result) {
			try {
				int statusCode = 0;

				switch (payType) {
				case 1:
					// 支付宝支付
					AlipayUtil aLiPayUtil = new AlipayUtil();
					// When the Alipay call returns true, the current progress dialog is swapped
					// for a new loading dialog stored on the activity.
					if (aLiPayUtil.pay(PaylistActivity.getPayResponse(activity).payInfo, PaylistActivity.getHandler(activity), 1, activity)) {
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.loading), false));
					}
					break;
				case 2:
					// 银联支付
					activity.dismissProgress();
					String tn = PaylistActivity.getPayResponse(activity).payInfo;
					statusCode = UnionPayUtil.startPay(activity, null, null, tn, "00");
					// A non-zero status from UnionPayUtil.startPay shows a dialog whose confirm
					// and cancel buttons go to PluginInstallListener and PluginCancelListener.
					if (statusCode != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.icon)
						.setTitle(R.string.title)
						.setMessage(R.string.check)
						.setPositiveButton(R.string.confirm, new PluginInstallListener(this))
						.setNegativeButton(R.string.cancel, new PluginCancelListener(this));
						AlertDialog dialog = builder.create();
						dialog.show();
					}
					break;
				default:
					break;
				}
		
			} catch (Exception e) {
				Toast.makeText(activity, R.string.client_err, Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}

	private Boolean requestPay() {
		boolean isOk = false;
		try {
			StringBuilder postUrl = new StringBuilder();
			postUrl.append(UrlConfig.getServerUrl(context, payParams.serverId));
			postUrl.append("/pay/PayGet.");
			postUrl.append(UrlConfig.pageExtension);
			postUrl.append("?ActionID=");
			postUrl.append(payParams.actionId);
			postUrl.append("&SourceID=");
			postUrl.append(payParams.sourceId);
			postUrl.append("&ZID=");
			postUrl.append(payParams.zoneId);
			// The action's own parameters follow zid directly, each beginning with "&".
			postUrl.append(payParams.actionParam);
			postUrl.append("&PayType=");
			postUrl.append(payType);
			postUrl.append("&UIControl=");
			postUrl.append(payParams.uiControl);
	
			String text = UrlConfig.getCommonParams(context);
			postUrl.append(text);
			// A cacheTime of 0 or more turns the cache flag on; for example, -1 passes -1 with the
			// flag false.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, postUrl.toString(), payParams.cacheTime, payParams.cacheTime >= 0, false)));
			
			isOk = (PaylistActivity.getPayResponse(activity).status.success);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}
}

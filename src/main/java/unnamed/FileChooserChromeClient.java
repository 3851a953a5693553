package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.HtmlModeActivity;
import cn.ralrotra.client3316484.MyWebChromeClient;

/**
 * Routes web file pickers to a system chooser, and shows JavaScript alerts as native dialogs.
 */
final class FileChooserChromeClient extends MyWebChromeClient {

	private HtmlModeSetup holder;

	FileChooserChromeClient(HtmlModeSetup paramHtmlModeSetup,
			WebChromeClient paramWebChromeClient) {
		super(paramWebChromeClient);
		this.holder = paramHtmlModeSetup;
	}

	/**
	 * These two overloads always replace the stored callback and only offer images. The result
	 * comes back with request code 1.
	 */
	public final void openFileChooser(ValueCallback paramValueCallback,
			String paramString1, String paramString2) {
		HtmlModeActivity.setFileCallback(this.holder.owner.activity,
				paramValueCallback);
		Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
		localIntent.addCategory("android.intent.category.OPENABLE");
		localIntent.setType("image/*");
		this.holder.owner.activity.startActivityForResult(Intent
				.createChooser(
						localIntent,
						this.holder.owner.activity
								.getString(R.string.str_SelectImage)), 1);
	}

	public final void openFileChooser(ValueCallback paramValueCallback,
			String paramString) {
		HtmlModeActivity.setFileCallback(this.holder.owner.activity,
				paramValueCallback);
		Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
		localIntent.addCategory("android.intent.category.OPENABLE");
		localIntent.setType("image/*");
		this.holder.owner.activity.startActivityForResult(Intent
				.createChooser(
						localIntent,
						this.holder.owner.activity
								.getString(R.string.str_SelectImage)), 1);
	}

	/**
	 * This overload accepts any type, and only starts a chooser when no callback is already
	 * pending.
	 */
	public final void openFileChooser(ValueCallback paramValueCallback) {
		// 只在未指定fileCallback时进行设置
		if (HtmlModeActivity.getFileCallback(this.holder.owner.activity) == null) {
			HtmlModeActivity.setFileCallback(this.holder.owner.activity,
					paramValueCallback);
			Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
			localIntent.addCategory("android.intent.category.OPENABLE");
			localIntent.setType("*/*");
			this.holder.owner.activity.startActivityForResult(Intent
					.createChooser(
							localIntent,
							this.holder.owner.activity
									.getString(R.string.str_chooseFile)), 1);
		}
	}

	/**
	 * The dialog cannot be cancelled, so it must be closed with its button.
	 */
	public final boolean onJsAlert(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.holder.owner.activity).setTitle(R.string.str_tip)
				.setMessage(paramString2)
				.setNegativeButton(R.string.lblClose, new JsAlertDismissListener(this));
		localBuilder.setCancelable(false);
		localBuilder.create();
		localBuilder.show();
		// The JavaScript result is cancelled at once, so the page does not wait for the dialog.
		// Returning true suppresses the default alert.
		paramJsResult.cancel();
		return true;
	}
}

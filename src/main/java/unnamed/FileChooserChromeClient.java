/*
 * Chrome client for the HTML-mode web view that answers page file-upload requests with a system
 * chooser and shows JavaScript alerts as native dialogs. Each openFileChooser overload stores the
 * page's ValueCallback on the activity, reached through setup.owner. It then starts a GET_CONTENT
 * chooser for openable content with request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.HtmlModeActivity;
import cn.ralrotra.client3316484.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient {

	private HtmlModeSetup setup;

	FileChooserChromeClient(HtmlModeSetup setup,
			WebChromeClient chromeClient) {
		super(chromeClient);
		this.setup = setup;
	}

	/**
	 * The three- and two-argument overloads behave the same. They always replace the stored
	 * callback, and they limit the chooser to images.
	 */
	public final void openFileChooser(ValueCallback callback,
			String acceptType, String capture) {
		HtmlModeActivity.setFileCallback(this.setup.owner.activity,
				callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.setup.owner.activity.startActivityForResult(Intent
				.createChooser(
						intent,
						this.setup.owner.activity
								.getString(R.string.str_SelectImage)), 1);
	}

	public final void openFileChooser(ValueCallback callback,
			String acceptType) {
		HtmlModeActivity.setFileCallback(this.setup.owner.activity,
				callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.setup.owner.activity.startActivityForResult(Intent
				.createChooser(
						intent,
						this.setup.owner.activity
								.getString(R.string.str_SelectImage)), 1);
	}

	/**
	 * The single-argument overload accepts any MIME type. It acts only when no callback is stored
	 * yet, so otherwise the new callback is dropped and no chooser opens.
	 */
	public final void openFileChooser(ValueCallback callback) {
		// 只在未指定fileCallback时进行设置
		if (HtmlModeActivity.getFileCallback(this.setup.owner.activity) == null) {
			HtmlModeActivity.setFileCallback(this.setup.owner.activity,
					callback);
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			this.setup.owner.activity.startActivityForResult(Intent
					.createChooser(
							intent,
							this.setup.owner.activity
									.getString(R.string.str_chooseFile)), 1);
		}
	}

	/**
	 * Shows the alert text in a non-cancelable dialog with a Close button. It cancels the JsResult
	 * at once rather than on close, and returns true so the WebView shows no dialog of its own.
	 */
	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.setup.owner.activity).setTitle(R.string.str_tip)
				.setMessage(message)
				.setNegativeButton(R.string.lblClose, new JsAlertDismissListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		result.cancel();
		return true;
	}
}

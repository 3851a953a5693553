/*
 * Intercepts web view downloads and asks for confirmation in a dialog on the current activity held
 * by MyApplication. The OK button hands the download URL to DownloadOpenListener and Cancel goes
 * to DownloadCancelListener; only the URL is passed on.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.InnerWebView;

public final class DownloadConfirmListener implements DownloadListener {

	public DownloadConfirmListener(InnerWebView webView) {
	}

	@Override
	public final void onDownloadStart(final String url, final String userAgent, String contentDisposition, String mimetype, long contentLength) {
    	new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(R.drawable.dialog_icon)
		.setTitle(R.string.str_tip)
		.setMessage(R.string.str_confirmDownload)
		.setPositiveButton(R.string.lblOK, new DownloadOpenListener(this, url))
		.setNegativeButton(R.string.lblCancel, new DownloadCancelListener(this))
		.show();
    };
}

/*
 * Asks the user to confirm a download the web view starts. OK hands the URL to
 * DownloadOpenListener and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/**
 * 网页中的下载: 确认后交给系统打开下载地址
 */
final class HtmlModeDownloadListener implements DownloadListener
{
	private HtmlModeSetup owner;

	HtmlModeDownloadListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// The dialog is built on the activity reached through the setup. Only the URL is passed
		// on; the user agent, content disposition, MIME type and length are ignored.
		new AlertDialog.Builder(owner.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.modal_download)
				.setPositiveButton(R.string.lblOK, new DownloadOpenListener(this, url)).setNegativeButton(R.string.lblCancel, new DownloadCancelListener(this)).show();
	}
}

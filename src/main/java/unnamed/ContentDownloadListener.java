/*
 * Intercepts downloads requested by a content WebView and asks the user to confirm first. The
 * dialog opens on MyApplication.currentActivity. OK hands the download URL to
 * DownloadOpenListener, and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentDownloadListener
        implements DownloadListener
{
	private ContentShowView view;

	public ContentDownloadListener(ContentShowView contentView)
	{
			view = contentView;
	}

	/**
	 * Only the url is kept; the user agent, content disposition, MIME type and length are not
	 * used.
	 */
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
			(new AlertDialog.Builder(MyApplication.currentActivity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(view.context.getString(R.string.str_confirmDownload)).setPositiveButton(R.string.lblOK, new DownloadOpenListener(this, url)).setNegativeButton(R.string.lblCancel, new DownloadCancelListener(this)).show();
	}
}

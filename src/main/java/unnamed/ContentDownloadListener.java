package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * Downloads are not started directly. The user first confirms in a dialog shown on the current
 * activity.
 */
public final class ContentDownloadListener
        implements DownloadListener
{
	private ContentShowView view;

	public ContentDownloadListener(ContentShowView contentView)
	{
			view = contentView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
			(new AlertDialog.Builder(MyApplication.currentActivity)).setIcon(2130837672).setTitle(2131165224).setMessage(view.context.getString(2131165373)).setPositiveButton(2131165221, new DownloadConfirmListener2(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}

/*
 * Confirms a download by starting a view intent for the stored URL. The intent is started from the
 * activity that MyApplication currently records, not from the dialog's context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;

/**
 * 确认下载: 交给系统打开下载地址
 */
final class DownloadOpenListener implements DialogInterface.OnClickListener
{
	private String url;

	DownloadOpenListener(DownloadListener owner, String url)
	{
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

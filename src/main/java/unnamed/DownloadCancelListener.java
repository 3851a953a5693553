/*
 * Dismisses the download prompt; the owner passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * 取消下载
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	DownloadCancelListener(DownloadListener owner)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

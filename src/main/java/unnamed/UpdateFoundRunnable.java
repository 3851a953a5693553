/*
 * Ends an update check that found a new version. It closes the progress dialog and opens a dialog
 * with the description, a cancel button and, when a URL was given, a download button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

/**
 * 有新版本: 显示版本信息, 可打开下载地址
 */
final class UpdateFoundRunnable implements Runnable
{
	private UpdateCheckTask task;
	private String description;
	private String url;

	UpdateFoundRunnable(UpdateCheckTask task, String description, String url)
	{
		this.task = task;
		this.description = description;
		this.url = url;
	}

	@Override
	public final void run()
	{
		final OptionListActivity activity = task.owner.parent.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.sys_checkversion)
				.setMessage(description).setNegativeButton(R.string.cancel, null);
		// An empty URL leaves only the cancel button.
		if (!url.equals(""))
			builder.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					// Links starting with "http" (so also "https") are kept as they are. Any other
					// link goes after the default server URL, so "/download/client-1.1.apk"
					// becomes server_url followed by that path.
					String link = url.startsWith("http") ? url : UrlConfig.getServerUrl(activity, "") + url;
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				}
			});
		builder.show();
	}
}

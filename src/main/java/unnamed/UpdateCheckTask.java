/*
 * Asks the server for update information on a background thread and posts one of three runnables
 * to the options activity's handler: found, status or error.
 */
package unnamed;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

final class UpdateCheckTask implements Runnable {
	final CheckUpdateOption owner;
	
	UpdateCheckTask(CheckUpdateOption owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.parent.activity;
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(activity, ""));
			url.append("/utility/Update.");
			url.append(UrlConfig.pageExtension);
			url.append("?");
			url.append(UrlConfig.getCommonParams(activity));
			UpdateInfo response = new UpdateInfo(HttpClient.request(activity, url.toString(), 0, true, true));
			
			if (response.status.success) {
				// Builds three lines, each a label, a full-width colon and a value, such as the
				// version number label followed by response.version.
				StringBuilder versionDesc = new StringBuilder();
				versionDesc.append(owner.parent.activity.getString(R.string.version_info));
				versionDesc.append("：");
				versionDesc.append(owner.parent.activity.getString(R.string.option_labels_title_content_8));
				versionDesc.append("\n");
				versionDesc.append(owner.parent.activity.getString(R.string.version_number));
				versionDesc.append("：");
				versionDesc.append(response.version);
				versionDesc.append("\n");
				versionDesc.append(owner.parent.activity.getString(R.string.version_date));
				versionDesc.append("：");
				versionDesc.append(response.date);
				
				owner.parent.activity.handler.post(new UpdateFoundRunnable(this, versionDesc.toString(), response.downloadUrl));
			} else {
				// A non-success response is passed whole so the runnable can read its status.
				owner.parent.activity.handler.post(new UpdateStatusRunnable(this, response));
			}
		} catch (Exception e) {
			// Any exception, from the request or from parsing, goes to UpdateErrorRunnable with
			// the exception itself.
			owner.parent.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}

/*
 * Sends the logout request on a background thread and posts LogoutSuccessRunnable or
 * LogoutFailureRunnable to the options activity's handler. It reaches that activity through the
 * listener and option chain.
 */
package unnamed;

import cn.ralrotra.client3316484.OptionListActivity;

final class LogoutTask implements Runnable {
	
	final LogoutClickListener owner;
	
	LogoutTask(LogoutClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.owner.parent.activity;
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(activity, ""));
			url.append("/weshop/login/WsUserLogout");
			url.append(".");
			// The extension comes from UrlConfig rather than being written into the path as the
			// coupon URLs write .json.
			url.append(UrlConfig.pageExtension);
			url.append("?");
			url.append(UrlConfig.getCommonParams(activity));
			
			// Only the StatusInfo object of the reply is read, and its success flag picks the
			// runnable.
			if ((new ActionResult(HttpClient.request(activity, url.toString(), 0, true, false).getJSONObject("StatusInfo"))).success) {
				owner.owner.parent.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				owner.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			// A failed request is told as a failure, which also dismisses the progress dialog.
			e.printStackTrace();
			owner.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
}

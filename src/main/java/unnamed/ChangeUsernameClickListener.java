/*
 * Changes the user's login name on the server. A click starts this object on a new thread. run
 * trims both fields, URL-encodes them into the request and takes the message from StatusInfo. On
 * success, the new name is saved as "username" in the "login" preferences and the activity
 * finishes. Any exception replaces the message with the fetch-failed string.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client3316484.ChangeUsernameActivity;
import cn.ralrotra.client3316484.R;

/**
 * 修改用户名: 当前用户名与新用户名发给服务器, 显示服务器的提示; 成功时记下新用户名并关闭页面
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable
{
	private ChangeUsernameView parent;
	private ChangeUsernameActivity activity;
	private EditText currentUsername;
	private EditText newUsername;

	ChangeUsernameClickListener(ChangeUsernameView parent, ChangeUsernameActivity activity, EditText currentUsername,
			EditText newUsername)
	{
		this.parent = parent;
		this.activity = activity;
		this.currentUsername = currentUsername;
		this.newUsername = newUsername;
	}

	public final void onClick(View v)
	{
		new Thread(this).start();
	}

	public final void run()
	{
		String message;
		try {
			String newName = newUsername.getText().toString().trim();
			String url = UrlConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(currentUsername.getText().toString().trim())
					+ "&NewUserName=" + URLEncoder.encode(newName) + UrlConfig.getCommonParams(activity);
			ActionResult status = new ActionResult(HttpClient.request(activity, url, 0, false, true).getJSONObject("StatusInfo"));
			message = status.message;
			if (status.success) {
				// commit writes synchronously, which blocks only this worker thread.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newName).commit();
				activity.finish();
			}
		} catch (Exception e) {
			ApiClient.logDebug("ChangeUsername", String.valueOf(e));
			message = activity.getString(R.string.text_common_fetch_failed);
		}
		final String text = message;
		// run is off the UI thread, so in every case the message is shown by posting the toast to
		// the activity's UI handler.
		ChangeUsernameActivity.getUiHandler(activity).post(new Runnable() {
			public void run()
			{
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}

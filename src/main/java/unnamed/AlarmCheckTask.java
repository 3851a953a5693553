/*
 * Runs on its own thread to fetch messages past the last stored id from the server and broadcasts
 * each one as a push message. Any exception is logged and dropped, so a message that fails to
 * parse ends the loop for the rest.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

import cn.ralrotra.client3316484.CheckAlarmReceiver;

/**
 * 轮询: 向服务器取比最后收到的更新的消息, 每条作为推送广播发出
 */
public final class AlarmCheckTask extends Thread
{
	private Context context;

	public AlarmCheckTask(CheckAlarmReceiver receiver, Context context)
	{
		this.context = context;
	}

	@Override
	public void run()
	{
		try {
			// 开机后由BootReceiver设置; 程序未运行时从保存的登录中取
			if (UrlConfig.loginStr.equals(""))
				UrlConfig.loginStr = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
			// The last id comes from the default preferences and is 0 when never stored; it is
			// sent as the "LastID" query value, followed by the common parameters.
			long lastId = context.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).getLong("NewLastID", 0);
			JSONArray messages = HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/push/NewMessage."
					+ UrlConfig.pageExtension + "?LastID=" + lastId + UrlConfig.getCommonParams(context), 0, false, false)
					.optJSONArray("Messages");
			for (int i = 0; messages != null && i < messages.length(); i++)
				PushMessage.broadcast(context, messages.getJSONObject(i));
		} catch (Exception e) {
			ApiClient.logDebug("CheckNewService", "AlarmCheckTask: " + e);
		}
	}
}

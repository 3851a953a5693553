/*
 * Holds one push message's fields, though broadcast reads the JSON directly instead of filling
 * them. It first commits the message ID to the app's private preferences, then sends a broadcast
 * limited to this package, whose action joins a fixed prefix with the package_name string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import cn.ralrotra.client3316484.R;

/**
 * 一条推送的消息
 */
public final class PushMessage
{
	public int scId;
	public int softId;
	public long newLastId;       // 消息的ID, 下次只取比它新的
	public String newContent;
	public int zhuiType;         // 打开内容的种类与ID
	public int zhuiId;

	/**
	 * 服务器送来的一条消息 (轮询或推送端口) 作为推送广播交给BootReceiver; 记下它的ID
	 */
	public static void broadcast(Context context, JSONObject json)
	{
		// commit writes synchronously, so the saved ID is in place before the broadcast is sent; a
		// missing NewLastID saves 0.
		context.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE).edit()
				.putLong("NewLastID", json.optLong("NewLastID")).commit();
		context.sendBroadcast(new Intent("android.cn.zhui.push" + context.getString(R.string.package_name))
				.setPackage(context.getPackageName()).putExtra("SCID", json.optInt("SCID"))
				.putExtra("SoftID", json.optInt("SoftID")).putExtra("NewLastID", json.optLong("NewLastID"))
				.putExtra("NewContent", json.optString("NewContent")).putExtra("ZhuiType", json.optInt("ZhuiType"))
				.putExtra("ZhuiID", json.optInt("ZhuiID")));
	}
}

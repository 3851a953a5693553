/*
 * Turns a push broadcast into a system notification that opens AlarmAlert, and on boot or restart
 * decides whether to launch a background checker. Both paths read the same preferences file and
 * the bgnotification flag, whose default comes from the tuisong_switch resource. The push path
 * also requires the current hour to fall inside the stored window. The boot path starts
 * CheckNewService or TuisongService depending on push_scheme, and otherwise asks MyApplication to
 * exit when no login string is stored or background notification is off.
 */
package cn.ralrotra.client3316484;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.PushMessage;
import unnamed.UrlConfig;

/**
 * Handles two kinds of broadcast. The push action for this package becomes a notification. Boot or
 * "cn.ralrotra.push.destroy" restarts the background checker when allowed.
 */
public class BootReceiver extends BroadcastReceiver
{
	/**
	 * Fetched on the first push and reused for later pushes handled by the same receiver instance.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		ApiClient.logDebug("TuisongService", "in BootReceivce");
		ApiClient.logDebug("TuisongService", "android.cn.zhui.push" + context.getString(R.string.package_name));
		ApiClient.logDebug("TuisongService", "intent.getAction() = " + intent.getAction());
		// 返回的通知信息
		if ( intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.package_name) ))
		{
			if (notificationManager == null)
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// 读取preference设置
			SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE);
			// Both preferences are stored as hour strings and parsed as ints, so they must be
			// numeric; the defaults are 7 and 20.
			int starttime = Integer.parseInt(prefs.getString("starttime", "7"));
			int endtime = Integer.parseInt(prefs.getString("endtime", "20"));
			boolean vibrate = prefs.getBoolean("vibrate", false);

			//获得当前时间：时
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			// "HH" gives the 24-hour hour from 0 to 23 in the default time zone. Both ends of the
			// window are inclusive: with 7 and 20, a push at 20:59 (hour 20) is shown and one at
			// 21:00 is dropped.
			int currenttime = Integer.parseInt(formatter.format(curDate));

			// 只有在时段内才弹出通知
			if (currenttime < starttime || currenttime > endtime) // 不在时间段内
				return;

			//判断是否开启后台通知
			if (prefs.getBoolean("bgnotification", context.getString(R.string.tuisong_switch).equals("1") ))
			{

			}else
				return;
			// A broadcast without extras passes every check above but posts nothing.
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				PushMessage msg = new PushMessage();
				msg.scId = bundle.getInt("SCID");
				msg.softId = bundle.getInt("SoftID");
				msg.newLastId = bundle.getLong("NewLastID");
				msg.newContent = bundle.getString("NewContent");
				msg.zhuiType = bundle.getInt("ZhuiType");
				msg.zhuiId = bundle.getInt("ZhuiID");
				Notification notification = new Notification(R.drawable.icon, context.getString(R.string.push_title), System.currentTimeMillis());

				if (vibrate)
					notification.defaults = Notification.DEFAULT_ALL;	//震动+声音
				else
					notification.defaults = Notification.DEFAULT_SOUND;

				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent notificationIntent = new Intent(context, AlarmAlert.class);

				//显示通知：调用自定义的AlarmAlert
				Bundle extras = new Bundle();
				extras.putInt("SCID", msg.scId);
				extras.putInt("SoftID", msg.softId);
				extras.putLong("NewLastID", msg.newLastId);
				extras.putString("NewContent", msg.newContent);
				extras.putInt("ZhuiType", msg.zhuiType);
				extras.putInt("ZhuiID", msg.zhuiId );
				notificationIntent.putExtras(extras);
				// NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
				// drops any activities stacked above an existing AlarmAlert.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				// The request code is the message id, so each notice keeps its own extras and
				// tapping it opens its own message.
				PendingIntent contentIntent = PendingIntent.getActivity(context, (int) msg.newLastId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// Creating a channel that already exists with the same values has no effect, so
				// calling this on every push guarantees the channel exists before the first
				// notify.
				notificationManager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.push_title), NotificationManager.IMPORTANCE_DEFAULT));
				// recoverBuilder keeps the icon, the sound or vibration defaults and the
				// auto-cancel flag from the legacy Notification; the channel, title, text and tap
				// intent are then added.
				notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("push").setContentTitle(context.getString(R.string.app_name)).setContentText(msg.newContent).setContentIntent(contentIntent).build();
				// The id is the low 32 bits of NewLastID, so a later push with the same id
				// replaces the earlier notice. For example, 4294967297 casts to 1.
				notificationManager.notify((int) msg.newLastId, notification);
			}
		}
		// 开机启动消息
		else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("cn.ralrotra.push.destroy") ) {
			ApiClient.logDebug("CheckNewService", "program start");

			SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE);
			SharedPreferences loginPrefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			// Background work starts only when bgnotification is on and a login string was saved.
			// That string is copied into UrlConfig.loginStr before either service starts.
			if (prefs.getBoolean("bgnotification", context.getString(R.string.tuisong_switch).equals("1")) )
			{
				String loginstr = loginPrefs.getString("loginstr", "");
				if ( !loginstr.equals("") )
				{
					ApiClient.logDebug("CheckNewService", "user has login");
					UrlConfig.loginStr = loginstr;
					// "http" selects CheckNewService and "socket" selects TuisongService; any
					// other value starts nothing. The running check keeps an already live service
					// from being started again.
					if( context.getString(R.string.push_scheme).equals("http") ) //http手机轮询
					{
						if( !main.isServiceRunning(context, "cn.ralrotra.client3316484.CheckNewService" ))
							context.startService(new Intent("cn.ralrotra.client3316484.CheckNewService").setPackage(context.getPackageName()));
					}
					if( context.getString(R.string.push_scheme).equals("socket") )
					{
						if( !main.isServiceRunning(context, "cn.ralrotra.push.TuisongService" ))
							context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
					}

				} else { //用户没有登录,不启动后台
					ApiClient.logDebug("CheckNewService", "user has no login");
					MyApplication.instance.exitApp();
				}
			}else
			{
				ApiClient.logDebug("CheckNewService", "bgnotification is false");
				MyApplication.instance.exitApp();
			}
		}
	}
}

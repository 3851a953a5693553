/*
 * Runs on each alarm broadcast and starts an AlarmCheckTask only after a chain of gates passes,
 * returning at the first failure. In order, the gates are the bgnotification preference, an AppID
 * extra equal to this package, an active non-roaming connection, and a current hour inside the
 * stored start/end window. CheckNewService sets that AppID extra on its alarm intent.
 */
package cn.ralrotra.client3316484;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmCheckTask;
import unnamed.ApiClient;

public class CheckAlarmReceiver extends BroadcastReceiver
{
	public static int alarmCounter = 0;
	private Context appContext;
	/**
	 * Refreshed from the context on every broadcast. The receiver itself is passed to
	 * AlarmCheckTask.
	 */
	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		appContext = context;
		ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences prefs = appContext.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE);
		// 是否启动后台，Preferences定义
		if (prefs.getBoolean("bgnotification", context.getString(R.string.tuisong_switch).equals("1"))) {

		} else
			return;

		// A broadcast with no extras throws on getString and is dropped by the catch. So is one
		// whose AppID is missing or names another package.
		try
		{
			Bundle bundle = intent.getExtras();
			String appid = bundle.getString("AppID");
			if( appid == null )
			{
				ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:" + "AppID" + ":" + "null");
				return;
			}
			if( appid != null && !appid.equals("cn.ralrotra.client3316484"))
			{
				ApiClient.logDebug("CheckNewService", "CheckAlarmReceiver:Extras:" + "AppID" + ":" + appid);
				return;
			}
		}catch (Exception e){
				return;
		}

		// 读取preference设置
		int starttime = Integer.parseInt(prefs.getString("starttime", "7"));
		int endtime = Integer.parseInt(prefs.getString("endtime", "20"));
		ApiClient.logDebug("CheckNewService", "starttime:" + starttime + ",endtime" + endtime);

		//获得当前时间：时
		SimpleDateFormat formatter = new SimpleDateFormat("HH");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		int currenttime = Integer.parseInt(formatter.format(curDate));

		//判断网络是否正常
		boolean isConn = false;
		ConnectivityManager conn = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		// Background data must also be allowed. Wi-Fi counts when connected. Mobile counts only
		// with a known subtype (above 0) and while not roaming, so a roaming phone skips the
		// check.
		if (netInfo != null && conn.getBackgroundDataSetting()) {

			int netType = netInfo.getType(); // 网络类型
			if (netType == ConnectivityManager.TYPE_WIFI) { // 判断是否正在使用Wi-Fi网络
				isConn = netInfo.isConnected(); // 是否连接状态：已连接或未连接

			} else if (netType == ConnectivityManager.TYPE_MOBILE) { // 判断是否正在使用GPRS网络
				//判断是否为漫游
				if (netInfo.getSubtype()>0 && !telManager.isNetworkRoaming()) {
					isConn = netInfo.isConnected();
				}
			}
		}
		if (!isConn) {
			ApiClient.logDebug("CheckNewService", "Network not connect");
			return;
		}

		// 只在设定时段内执行检查
		if (currenttime < starttime || currenttime > endtime) // 不在时间段内
		{
			ApiClient.logDebug("CheckNewService", "Time error");
			return;
		}

		//执行查询新闻任务
		new AlarmCheckTask(this,context).start();
	}
}

/*
 * Schedules the periodic check. On creation, if background notification is on, it sets a repeating
 * wake-up alarm that broadcasts to CheckAlarmReceiver with this package's AppID, and onDestroy
 * cancels that alarm. Binding returns a CheckNewBinder built on this service.
 */
package cn.ralrotra.client3316484;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

/**
 * The service to create AlArm Receiver
 */
public class CheckNewService extends Service
{
	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private final IBinder binder = new CheckNewBinder(this);

    //轮询间隔，默认6小时
	private static long intervalMillis = 1000*60*60*6;

    /**
     * @see Service#onBind(Intent intent)
     **/
    @Override
    public IBinder onBind(Intent intent)
    {
        ApiClient.logDebug("CheckNewService", "service onBind");
        return this.binder;
    }

    /**
     * Create service and schedule a repeating broadcast to CheckAlarmReceiver
     */
    @Override
    public void onCreate() {
        ApiClient.logDebug("CheckNewService", "service create");
		SharedPreferences prefs = getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE);
		if (prefs.getBoolean("bgnotification", getString(R.string.tuisong_switch).equals("1"))) {
            ApiClient.logDebug("CheckNewService", "startING");
			// The stored interval string is in milliseconds; the default is 1000*60*60*6 =
			// 21,600,000 ms. Because the field is static, a value read once also becomes the
			// default for later creations in the same process.
			intervalMillis = Long.parseLong(prefs.getString("interval", String.valueOf(intervalMillis)));
            ApiClient.logDebug("CheckNewService", "interval:" + intervalMillis);
            Intent intent = new Intent(CheckNewService.this, CheckAlarmReceiver.class);
            intent.putExtra("AppID", "cn.ralrotra.client3316484" );
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time. A
            // new setRepeating therefore replaces the earlier alarm rather than adding one, and
            // the cancel in onDestroy matches it.
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The first trigger is the current time, so a check fires as soon as the service is
            // created. ELAPSED_REALTIME_WAKEUP wakes the device if it is asleep.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
		} else
            ApiClient.logDebug("CheckNewService", "service:bgnotification false");
    }


    @Override
    public void onDestroy()
    {
        ApiClient.logDebug("CheckNewService", "onDestroy");
        // Both fields stay null when bgnotification was off at creation, leaving nothing to
        // cancel.
        if (this.alarmManager != null && this.alarmIntent != null)
            this.alarmManager.cancel(this.alarmIntent);
        super.onDestroy();
    }



}

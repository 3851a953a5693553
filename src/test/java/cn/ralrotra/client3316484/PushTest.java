/*
 * Tests how push messages become notifications: the polling service woken by its alarm, the socket
 * service, the push broadcast with its quiet hours and vibrate setting, the boot receiver, opening
 * a notice in AlarmAlert, and the server notice shown at start. setUp registers a user, stores its
 * login in the login preferences, turns background notices on for every hour, and reports Wi-Fi
 * with background data allowed. Messages are recorded on the user through PushApi or sent as
 * broadcasts built by push(). Results are read from the shadow notification manager and from the
 * started services and activities.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.ralrotra.push.TuisongService;
import server.PushApi;
import server.ShopServer;
import unnamed.PageResult;
import unnamed.UrlConfig;

/** Push notices: polling and the push socket, the notice, opening it, and the notice at start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	/**
	 * The broadcast action that push() sends; the app's receiver turns such broadcasts into
	 * notifications.
	 */
	private static final String PUSH = "android.cn.zhui.pushcn.ralrotra.client3316484";
	private ShopServer server;
	private String loginStr;
	private JSONObject user;
	private Context app = RuntimeEnvironment.getApplication();

	/** A registered user whose background notices are on at every hour, on Wi-Fi. */
	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		loginStr = server.reply("userRegAuto", Map.of("DevName", "1.0")).getString("LoginStr");
		user = server.users.get(loginStr);
		// The boot receiver and the woken services read the login from this preference file, not
		// from UrlConfig.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
		UrlConfig.loginStr = "";    // the process the alarm wakes has not read the login yet
		hours(0, 23).putBoolean("bgnotification", true).commit();
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The services are expected to check the network before fetching, so a connected Wi-Fi
		// network with background data allowed is reported.
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
		network.setBackgroundDataSetting(true);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/**
	 * Writes the start and end hours of the notice window as strings; the caller adds more
	 * settings and commits.
	 */
	private android.content.SharedPreferences.Editor hours(int start, int end)
	{
		return app.getSharedPreferences("cn.ralrotra.client3316484_preferences", 0).edit()
				.putString("starttime", String.valueOf(start)).putString("endtime", String.valueOf(end));
	}

	private List<Notification> notices()
	{
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static String text(Notification notice)
	{
		return String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** the service that the next started service's intent resolves to */
	private String startedService()
	{
		// getNextStartedService takes the intent off Robolectric's queue, unlike
		// peekNextStartedService, so a later call sees only services started afterwards.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Resolving the intent through the package manager gives the service class name even when
		// the intent names only an action.
		return app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
	}

	private Intent push(String content, int zhuiType, int zhuiId)
	{
		// NewLastID is 7 by default; a second notice is given its own id.
		return new Intent(PUSH).setPackage(app.getPackageName()).putExtra("NewLastID", 7L).putExtra("NewContent", content)
				.putExtra("ZhuiType", zhuiType).putExtra("ZhuiID", zhuiId);
	}

	@Test
	public void pollingHandsOnTheMessagesNewerThanTheLastSeen() throws Exception
	{
		// Creating the polling service schedules its repeating alarm.
		Robolectric.buildService(CheckNewService.class).create();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// The polling interval is 21600000 ms, that is 6 × 3600 × 1000, six hours.
		assertEquals(21600000L, alarm.getIntervalMs());
		PushApi.record(user, "新品到货", 1, 1);
		// Firing the alarm's pending intent runs a poll, which posts each message newer than the
		// last one seen.
		alarm.operation.send();
		waitFor(() -> notices().size() == 1);
		assertEquals("新品到货", text(notices().get(0)));
		PushApi.record(user, "限时优惠", 1, 2);
		alarm.operation.send();
		waitFor(() -> notices().size() == 2);
		assertEquals("限时优惠", text(notices().get(1)));
		// After the second poll the stored NewLastID is 2, the id of the second recorded message,
		// so a later poll skips both.
		assertEquals(2, app.getSharedPreferences("cn.ralrotra.client3316484_preferences", 0).getLong("NewLastID", 0));
	}

	@Test
	public void socketServiceHandsOnPushedMessagesAndIsRestartedWhenDestroyed() throws Exception
	{
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
		PushApi.record(user, "店铺公告", 1, 1);
		waitFor(() -> notices().size() == 1);
		assertEquals("店铺公告", text(notices().get(0)));
		// Destroying the socket service must start a push service again.
		service.destroy();
		// BootReceiver starts the service of the push_scheme setting again
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertEquals(CheckNewService.class.getName(), startedService());
	}

	@Test
	public void noticesKeepToTheHoursAndVibrateWhenSet()
	{
		int hour = Integer.parseInt(new java.text.SimpleDateFormat("HH").format(new java.util.Date()));
		// A window of only the next hour leaves the current hour out; at 23:00, for example, the
		// window is 0 to 0.
		hours((hour + 1) % 24, (hour + 1) % 24).commit();
		app.sendBroadcast(push("不在时段内", 1, 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(notices().isEmpty());
		// A window of only the current hour lets the notice through, and the vibrate setting makes
		// it use all default effects.
		hours(hour, hour).putBoolean("vibrate", true).commit();
		app.sendBroadcast(push("时段内", 1, 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Notification.DEFAULT_ALL, notices().get(0).defaults);
	}

	@Test
	public void bootStartsThePushServiceOnlyWithAStoredLogin()
	{
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CheckNewService.class.getName(), startedService());
		// With the stored login blanked, a second boot must start no service.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", new String("")).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void eachOfTwoNoticesOpensItsOwnMessage()
	{
		app.sendBroadcast(push("新品到货", 1, 1));
		// The second push has its own NewLastID of 8, so both notices are kept.
		app.sendBroadcast(push("限时优惠", 1, 2).putExtra("NewLastID", 8L));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, notices().size());
		// Each notice's pending intent must carry its own message text, not the text of the other
		// notice.
		for (Notification notice : notices())
			assertEquals(text(notice), shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("NewContent"));
	}

	@Test
	public void openingANoticeShowsItAndOpensItsContentOrSkips()
	{
		app.sendBroadcast(push("店铺介绍更新了", 1, 1));
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(notices().get(0).contentIntent).getSavedIntent();
		// Opening the notice's saved intent in AlarmAlert shows the message in a dialog.
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("店铺介绍更新了", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shadowOf(alert).peekNextStartedActivity() != null);
		// The positive button opens the page named by the message's ZhuiType and ZhuiID, and
		// AlarmAlert finishes.
		assertEquals("店铺介绍", ((PageResult) shadowOf(alert).getNextStartedActivity().getSerializableExtra("ModulePage")).title);
		assertTrue(alert.isFinishing());

		// The same intent again, now closed with the negative button: AlarmAlert finishes and
		// starts nothing.
		AlarmAlert skipped = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(skipped.isFinishing());
		assertNull(shadowOf(skipped).getNextStartedActivity());
	}

	@Test
	public void startShowsANewNoticeOnce() throws Exception
	{
		// Adds a notice with id 3 to the server, which the launcher fetches at start.
		server.data.getJSONArray("notices").put(new JSONObject().put("ID", 3).put("Message", "本店新品上架").put("Url", "/page/Web.aspx"));
		main home = AppTestSupport.startHome(loginStr);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("本店新品上架", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Confirming opens the notice's Url joined to the app's server_url in a view intent.
		assertEquals(app.getString(R.string.server_url) + "/page/Web.aspx", view.getDataString());

		AppTestSupport.startHome(loginStr);
		// The second start fetches the notices again, so the notice page has been requested twice.
		waitFor(() -> Collections.frequency(server.requests, "/utility/Notice.aspx") == 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Because notice 3 has been shown before, no new dialog appears and the latest dialog is
		// still the first one.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}
}

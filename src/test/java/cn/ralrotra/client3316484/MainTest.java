/*
 * Robolectric tests of the main activity's start-up path: registering on the first run, reusing a
 * stored login while waiting for a location fix, retrying after a load error, the home module
 * grid, and the splash image. setUp grants fine location and disables both the network and GPS
 * providers, so a fix arrives only where a test turns a provider back on. Tests that store
 * "loginstr" in the "login" preferences before start() take the stored-login path, which registers
 * no user on the server.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	private ShopServer server;
	private Context app;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private main start()
	{
		// setup() drives the activity through create, start and resume before it is returned.
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		return controller.get();
	}

	private static GridView grid(main activity)
	{
		return (GridView) activity.findViewById(R.id.grid);
	}

	private static void waitForHome(main activity)
	{
		// Home counts as shown once the adapter is set and every adapter item has a laid-out
		// child.
		waitFor(() -> grid(activity).getAdapter() != null && grid(activity).getChildCount() == grid(activity).getAdapter().getCount());
	}

	@Test
	public void firstStartRegistersAndShowsHome()
	{
		main activity = start();
		waitForHome(activity);
		String loginStr = app.getSharedPreferences("login", 0).getString("loginstr", "");
		// The stored login string must be a key of a user the server registered during start.
		assertTrue(server.users.containsKey(loginStr));
		String userName = app.getSharedPreferences("login", 0).getString("username", "");
		assertEquals(server.users.get(loginStr).optString("UserName"), userName);
		// msg_new is empty, so the credentials are shown
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains(userName));
		assertTrue(main.registered);
	}

	@Test
	public void laterStartUsesStoredLoginAndWaitsForLocation()
	{
		// With a stored login, start must skip registration, which the empty users map checks at
		// the end.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "stored").commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		main activity = start();
		// After the looper runs idle, content is still null, which shows that home waits for a
		// location before loading.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.getContent(activity));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		shadowOf(lm).simulateLocation(fix);
		waitForHome(activity);
		// The fix is stored as "latitude,longitude": 31.2 and 121.5 become "31.2,121.5".
		assertEquals("31.2,121.5", UrlConfig.location);
		assertEquals("stored", UrlConfig.loginStr);
		assertTrue(server.users.isEmpty());
	}

	@Test
	public void loadErrorOffersRetry() throws Exception
	{
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "stored").commit();
		// Stopping the server before start makes the first load fail into a dialog; the server is
		// restarted before the positive button is pressed so the retry loads home.
		server.stop();
		main activity = start();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		server = AppTestSupport.startServer();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForHome(activity);
	}

	@Test
	public void homeGridShowsModulesWithIconsAndBadge() throws Exception
	{
		server.reply("userRegAuto", java.util.Map.of("DevName", "test"));
		// The server is fresh, so the user just registered is the only key.
		String loginStr = server.users.keySet().iterator().next();
		server.users.get(loginStr).getJSONArray("Messages").put(new org.json.JSONObject().put("Text", "hi"));
		GridView grid = grid(AppTestSupport.startHome(loginStr));
		assertEquals("店铺介绍", ((TextView) grid.getChildAt(0).findViewById(R.id.na_text)).getText().toString());
		assertEquals("消息", ((TextView) grid.getChildAt(1).findViewById(R.id.na_text)).getText().toString());
		TextView badge = (TextView) grid.getChildAt(1).findViewById(R.id.na_mues);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// the message put here and the shop contacts' greetings, all unread
		org.json.JSONArray messages = server.users.get(loginStr).getJSONArray("Messages");
		assertEquals("hi", messages.getJSONObject(0).getString("Text"));
		// The badge shows the count of every message the user holds, not only the one added here.
		assertEquals(String.valueOf(messages.length()), badge.getText().toString());
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.na_mues).getVisibility());
		// The third module's icon loads asynchronously, so the test waits for its drawable.
		waitFor(() -> ((ImageView) grid.getChildAt(2).findViewById(R.id.na_icon)).getDrawable() != null);
	}

	@Test
	public void splashFadesAfterItsImageLoads()
	{
		main activity = AppTestSupport.startHome("stored");
		View splash = activity.findViewById(R.id.splash);
		waitFor(() -> ((ImageView) activity.findViewById(R.id.splash_image)).getDrawable() != null);
		assertEquals(View.VISIBLE, splash.getVisibility());
		waitFor(() -> {
			// Each poll advances the main looper by 500 ms so the splash's fade can run to
			// completion.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return splash.getVisibility() == View.GONE;
		});
	}

	@Test
	public void splashTapOpensItsAction()
	{
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "stored").commit();
		main activity = start();
		ImageView image = (ImageView) activity.findViewById(R.id.splash_image);
		// The splash image gets its click listener only after its action is known, so the test
		// waits for it before tapping.
		waitFor(() -> image.hasOnClickListeners());
		image.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
		android.content.Intent[] started = new android.content.Intent[1];
		// A one-slot array carries the started intent out of the lambda.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals("本周推荐", ((unnamed.PageResult) started[0].getSerializableExtra("ModulePage")).title);
	}

	@Test
	public void splashHidesOnTouch()
	{
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "stored").commit();
		main activity = start();
		View splash = activity.findViewById(R.id.splash);
		// A single ACTION_DOWN at (5, 5) must hide the splash at once, without waiting for the
		// image or the fade.
		splash.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, splash.getVisibility());
	}
}

package cn.ralrotra.client3316484;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListView;
import android.net.Uri;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

/** Starts the server stand-in on the port of the app's server_url setting, and waits for the app's threads. */
public final class AppTestSupport
{
	public static ShopServer startServer() throws Exception
	{
		ShopServer server = new ShopServer(new File("stubs/server/data"));
		server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
		return server;
	}

	/**
	 * Stops the stand-in, then runs on the main looper for a moment what the app's threads that were still
	 * asking it post (their images, their failures), so that none of it runs in the next test's setup.
	 */
	public static void stop(ShopServer server)
	{
		server.stop();
		long end = System.currentTimeMillis() + 150;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// the test's windows go, so that what a thread of the app posts later to their views draws nothing
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (View view : new ArrayList<View>(windows.getWindowViews()))
			windows.removeView(view, true);
	}

	/** Stores the login, turns location off, starts the launcher and waits for its home grid. */
	public static main startHome(String loginStr)
	{
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
		return home;
	}

	/** Waits for the BaseActivity that the router starts from the activity, and starts it. */
	public static BaseActivity next(Activity from)
	{
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(BaseActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(BaseActivity.class, started[0]).setup().get();
	}

	/** Waits for the person's page (kind 200009) that the router loads and opens from the activity: its "&hpUid=". */
	public static String homePage(Activity from)
	{
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].hasExtra("HomePage"));
		return ((unnamed.ActionItem) started[0].getSerializableExtra("ActionItem")).actionParam;
	}

	/** The row of the list that shows the adapter's position, scrolled into view. */
	public static View row(ListView list, int position)
	{
		list.setSelection(position);
		settle(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Waits for an alert (not a progress dialog) to show, closes it and gives its message. */
	public static String dialogMessage()
	{
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				&& ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	/** Runs the looper, its clock going on, until the condition holds. */
	public static void settle(BooleanSupplier condition)
	{
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	/** Runs the main looper until the condition holds, while background threads go on. */
	public static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}

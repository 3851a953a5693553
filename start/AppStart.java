/*
 * The host's part of the start: starts the server stand-in, then the launcher activity in
 * Robolectric, prints the texts the first screen shows and writes a PNG of it (target/home.png).
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;
import server.ShopServer;

/**
 * Runs as a JUnit test so Robolectric supplies the Android runtime; native graphics mode makes
 * draw() paint real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		ShopServer server = new ShopServer(new File("stubs/server/data"));
		// Listens on the port of the app's server_url, so the app's requests reach this server
		// unchanged.
		server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
		main activity = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		// the device's part: a location fix
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			// The same fix is given through both the network and GPS providers, so code asking
			// either gets a position.
			Location fix = new Location(provider);
			fix.setLatitude(31.23);
			fix.setLongitude(121.47);
			shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		}
		// Idles the main looper in 100 ms steps for up to 20 s until the grid has children and the
		// splash is gone; on timeout it carries on and captures whatever shows.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (grid.getChildCount() > 0 && activity.findViewById(R.id.splash).getVisibility() == View.GONE)
				break;
			Thread.sleep(50);
		}
		// A further pause and idle let work posted after the grid appeared run before capture.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
		View root = activity.getWindow().getDecorView();
		// Sized to the decor view; a zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/home.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to target/home.png");
		server.stop();
	}

	private static void print(View view)
	{
		// A view that is not VISIBLE is skipped with its whole subtree; empty texts are not
		// printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("text: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

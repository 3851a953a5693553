package cn.ralrotra.client3316484;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.net.Uri;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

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

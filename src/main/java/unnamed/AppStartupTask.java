package unnamed;

import cn.ralrotra.client3316484.MyApplication;

/**
 * When run, clears the application's startingUp flag.
 */
public final class AppStartupTask implements Runnable
{
private MyApplication app;

	public AppStartupTask(MyApplication application)
	{
		this.app = application;
	}

	public final void run()
	{
		MyApplication.setStartingUp(this.app, false);
	}
}

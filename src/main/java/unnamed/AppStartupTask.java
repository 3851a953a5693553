package unnamed;

import cn.ralrotra.client3316484.MyApplication;

/**
 * When run, clears the application's initialized flag.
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
		MyApplication.setInitialized(this.app, false);
	}
}

package unnamed;

import cn.ralrotra.client3316484.MyApplication;

/**
 * When run, clears the application's initialized flag.
 */
public final class AppStartupTask implements Runnable
{
private MyApplication app;

	public AppStartupTask(MyApplication paramMyApplication)
	{
		this.app = paramMyApplication;
	}

	public final void run()
	{
		MyApplication.setInitialized(this.app, false);
	}
}

package unnamed;

import cn.ralrotra.client3316484.MediaPlayerActivity;

/**
 * Runs on the timer thread and posts the UI work to the activity handler.
 */
final class ProgressTimerTask implements Runnable
{
	final MediaPreparedListener outer;

	ProgressTimerTask(MediaPreparedListener paramMediaPreparedListener)
	{
		this.outer = paramMediaPreparedListener;
	}

	public final void run()
	{
		MediaPlayerActivity.getHandler(this.outer.activity).post(new ProgressUpdater(this));
	}
}

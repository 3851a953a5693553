/*
 * Timer task that posts a ProgressUpdater to the media activity's handler, so the view updates run
 * there and not on the timer's thread.
 */
package unnamed;

import cn.ralrotra.client3316484.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
	final MediaPreparedListener listener;

	ProgressTimerTask(MediaPreparedListener listener)
	{
		this.listener = listener;
	}

	public final void run()
	{
		MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
	}
}

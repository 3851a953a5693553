/*
 * Updates the elapsed and total time text and the progress bar from the player's position, but
 * only while the player is playing.
 */
package unnamed;

import cn.ralrotra.client3316484.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{

	private ProgressTimerTask task;

	ProgressUpdater(ProgressTimerTask task)
	{
		this.task = task;
	}

	public final void run()
	{
		if (MediaPlayerActivity.getPlayer(this.task.listener.activity).isPlaying())
		{
			// Position is a float, so the ratio below is not integer division. For example, 30000
			// of 120000 ms on a bar with max 100 gives 0.25 * 100 = 25.
			float position = MediaPlayerActivity.getPlayer(this.task.listener.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(this.task.listener.activity).getDuration();
			MediaPlayerActivity.getTimeView(this.task.listener.activity).setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
			MediaPlayerActivity.getProgressBar(this.task.listener.activity).setProgress((int) (position / duration * MediaPlayerActivity.getProgressBar(this.task.listener.activity).getMax()));

		}
	}
}

package unnamed;

import cn.ralrotra.client3316484.MediaPlayerActivity;

/**
 * Refreshes the time label and progress bar, but only while the player is playing.
 */
final class ProgressUpdater implements Runnable
{

	private ProgressTimerTask outer;

	ProgressUpdater(ProgressTimerTask paramProgressTimerTask)
	{
		this.outer = paramProgressTimerTask;
	}

	public final void run()
	{
		if (MediaPlayerActivity.getPlayer(this.outer.outer.activity).isPlaying())
		{
			// Position is kept as a float so the ratio below is not truncated by integer division.
			// For example, 30000 of 120000 ms with max 100 gives 25.
			float f = MediaPlayerActivity.getPlayer(this.outer.outer.activity).getCurrentPosition();
			int i = MediaPlayerActivity.getPlayer(this.outer.outer.activity).getDuration();
			MediaPlayerActivity.getTimeView(this.outer.outer.activity).setText(MediaPlayerActivity.formatTime((int) f) + " / " + MediaPlayerActivity.formatTime(i));
			MediaPlayerActivity.getProgressBar(this.outer.outer.activity).setProgress((int) (f / i * MediaPlayerActivity.getProgressBar(this.outer.outer.activity).getMax()));

		}
	}
}

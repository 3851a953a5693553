/*
 * Called once the media player is prepared. It swaps the loading view for the time view, sets the
 * title, starts playback, and schedules a ProgressTimerTask every second after a one-second delay.
 */
package unnamed;

import android.view.View;
import android.media.MediaPlayer;

import cn.ralrotra.client3316484.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	public final void onPrepared(MediaPlayer player)
	{
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		player.start();
		// The scheduled task runs on the timer's thread; it posts its view updates to the activity
		// handler.
		MediaPlayerActivity.getTimer(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}

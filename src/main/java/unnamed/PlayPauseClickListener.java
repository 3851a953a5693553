/*
 * Click handler that toggles playback. A playing player is paused and its button shows the play
 * icon; otherwise playback starts and the button shows the pause icon.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View view)
    {
      if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
      {
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
        MediaPlayerActivity.getPlayer(this.activity).pause();
        // Returns early so the start branch does not undo the pause.
        return;
      }
      MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
      MediaPlayerActivity.getPlayer(this.activity).start();
    }
  }

/*
 * Seek bar listener for the media player. Only drags by the user move playback, and the touch
 * start and stop callbacks are empty.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3316484.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Maps progress to time as its fraction of the bar maximum times the duration; for
            // example, 25 of 100 on a 200000 ms track seeks to 50000 ms.
            MediaPlayerActivity.getPlayer(this.activity).seekTo((int) (progress * 1.0d / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

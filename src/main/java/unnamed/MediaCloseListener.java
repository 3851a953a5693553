/*
 * Click handler that finishes the media player activity, which closes the player screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.MediaPlayerActivity;

public final class MediaCloseListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public MediaCloseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Forwards each touch on the attached view to the activity's handleScreenTouch and returns false,
 * so the event is not consumed and normal handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    private BaseActivity activity;
    
    public ActivityTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        activity.handleScreenTouch();
        return false;
    }
}

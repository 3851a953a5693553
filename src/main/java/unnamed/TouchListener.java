/*
 * Callback that receives a page's raw touch events.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 页面内容收到触摸时, 在子视图之前
 */
public interface TouchListener
{
	void onTouch(MotionEvent event);
}

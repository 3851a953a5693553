/*
 * Touch listener that shows the viewer overlay on every touch event. On down and up, it requests
 * focus for the view if the view lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener
{

  private ImageViewerActivity activity;

  public ImageViewerFocusTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.controller.showOverlay();
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!view.hasFocus())
        view.requestFocus();
      break;
    }
    // Returns false so the view's own click and scroll handling still get the event.
    return false;
  }
}

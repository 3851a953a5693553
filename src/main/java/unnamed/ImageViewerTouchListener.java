/*
 * Shows the image viewer controller's overlay on every touch event, without changing focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener
{

  private ImageViewerActivity activity;

  public ImageViewerTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.controller.showOverlay();
    // Returning false leaves the event unconsumed, for the view itself to handle.
    return false;
  }
}

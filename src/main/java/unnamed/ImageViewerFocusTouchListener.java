package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

/**
 * Shows the overlay on any touch, and on press or release gives the view focus if it lacks it.
 */
public final class ImageViewerFocusTouchListener implements View.OnTouchListener
{

  private ImageViewerActivity activity;

  public ImageViewerFocusTouchListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.controller.showOverlay();
    switch (paramMotionEvent.getAction())
    {
    case 0:
    case 1:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    }
    // Returns false so the view still handles the touch.
    return false;
  }
}

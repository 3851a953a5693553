/*
 * Click listener that toggles the image viewer controller's overlay each time the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener
{

  private ImageViewerActivity activity;

  public ImageViewerClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.controller.toggleOverlay();
  }
}

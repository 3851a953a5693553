package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

/**
 * Shows or hides the viewer overlay on each click.
 */
public final class ImageViewerClickListener implements View.OnClickListener
{

  private ImageViewerActivity activity;

  public ImageViewerClickListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.controller.toggleOverlay();
  }
}

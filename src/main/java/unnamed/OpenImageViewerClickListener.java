/*
 * Click handler that opens the full image viewer for the same source, passing the dialog's source
 * id as the SourceID extra. It then finishes the dialog activity so it does not stay on the back
 * stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ImageViewDialogActivity;
import cn.ralrotra.client3316484.ImageViewerActivity;

public final class OpenImageViewerClickListener implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public OpenImageViewerClickListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}

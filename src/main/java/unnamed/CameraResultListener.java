/*
 * Passes a finished camera capture on to the album view. It shows the view's progress dialog and
 * posts an ImageImportTask to the view's handler, which imports the captured file.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

/**
 * Acts only on RESULT_OK for request 50001.
 */
public final class CameraResultListener
  implements ActivityResultListener
{
  final WeShopAlbumView albumView;

  public CameraResultListener(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 50001)) {
      WeShopAlbumView.getProgressDialog(this.albumView).show();

      // The import runs later on the handler. ImageImportTask dismisses the dialog when it
      // finishes or fails.
      WeShopAlbumView.getHandler(this.albumView).post(new ImageImportTask(this));
    }
  }
}

/*
 * Confirm handler for the album picker. It returns the selected-pictures list to the caller under
 * the SelectedPics extra with result code 50000, then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

public final class AlbumConfirmClickListener
  implements View.OnClickListener
{
  private WeShopAlbumView albumView;

  public AlbumConfirmClickListener(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent();
    // The list travels as parcelables, so every entry must be Parcelable for the intent to carry
    // it.
    intent.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSelectedPics(this.albumView));
    WeShopAlbumView.getActivity(this.albumView).setResult(50000, intent);
    WeShopAlbumView.getActivity(this.albumView).finish();
  }
}

/*
 * Cancel handler for the album picker. It finishes the activity with result code 50000 and an
 * empty intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

public final class AlbumCancelClickListener
  implements View.OnClickListener
{
  private WeShopAlbumView albumView;

  public AlbumCancelClickListener(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent();
    // Uses the same code as the confirm handler, so the two differ only by the missing
    // SelectedPics extra.
    WeShopAlbumView.getActivity(this.albumView).setResult(50000, intent);
    WeShopAlbumView.getActivity(this.albumView).finish();
  }
}

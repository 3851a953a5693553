/*
 * Caches one album row's image and title views, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder
{
  ImageView image;
  TextView title;

  AlbumCoverHolder(WeShopAlbumCoverView view)
  {
  }
}

/*
 * Click handler that swaps the album grid for the album cover list. It empties the activity's
 * content layout, then builds a full-size WeShopAlbumCoverView and calls init with the list that
 * getSelectedPics returns. It then adds the view and sets the album list title.
 * AlbumCoverClickListener does the reverse swap.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.view.WeShopAlbumCoverView;
import cn.ralrotra.client3316484.view.WeShopAlbumView;

public final class AlbumAddClickListener
  implements View.OnClickListener
{
  private WeShopAlbumView albumView;

  public AlbumAddClickListener(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  public final void onClick(View v)
  {
    // Clearing first leaves the new cover view as the layout's only child. Otherwise it would
    // stack under the grid that is showing now.
    WeShopAlbumView.getActivity(this.albumView).contentLayout.removeAllViews();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(WeShopAlbumView.getActivity(this.albumView));
    coverView.setLayoutParams(params);
    coverView.init(WeShopAlbumView.getActivity(this.albumView), WeShopAlbumView.getSelectedPics(this.albumView));
    WeShopAlbumView.getActivity(this.albumView).contentLayout.addView(coverView);
    WeShopAlbumView.getActivity(this.albumView).setPageTitle(WeShopAlbumView.getActivity(this.albumView).getString(R.string.album_list_title), null);
  }
}

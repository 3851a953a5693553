/*
 * Row click for the album cover list. It clears the activity's content layout and puts in a
 * full-size WeShopAlbumView. That view is initialised with the clicked album and the cover view's
 * selected-pictures list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.view.WeShopAlbumCoverView;
import cn.ralrotra.client3316484.view.WeShopAlbumView;

final class AlbumCoverClickListener
  implements View.OnClickListener
{
  private AlbumCoverAdapter adapter;
  private int position;

  AlbumCoverClickListener(AlbumCoverAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v) {
    this.adapter.activity.contentLayout.removeAllViews();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    WeShopAlbumView view = new WeShopAlbumView(this.adapter.activity);
    view.setLayoutParams(params);
    // The position was captured at bind time. The albums list must keep its order until the click,
    // or a different album opens.
    view.init(this.adapter.activity, (AlbumInfo)this.adapter.albums.get(this.position), WeShopAlbumCoverView.getSelectedPics(this.adapter.coverView));
    this.adapter.activity.contentLayout.addView(view);
  }
}

/*
 * Toggles one grid photo in or out of the album view's selection, using the visible check mark as
 * the current state. Selecting shows and animates the mark, sets the album's checked flag, and
 * adds a new AlbumPhoto at the front of the selected list. Deselecting hides the mark, clears the
 * flag and removes the first matching entry. Both paths refresh the selected grid, then set the
 * count text and selected count from the list size minus one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

final class PicToggleClickListener
  implements View.OnClickListener
{
  private AlbumPicAdapter adapter;
  private PicHolder holder;
  private int photoId;
  private int position;

  PicToggleClickListener(AlbumPicAdapter adapter, PicHolder holder, int position, int photoId)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
    this.photoId = photoId;
  }

  public final void onClick(View v)
  {
    // A check mark that is GONE or INVISIBLE means the photo is not selected.
    if ((this.holder.checkMark.getVisibility() == View.GONE) || (this.holder.checkMark.getVisibility() == View.INVISIBLE))
    {
      // The list holds one extra entry beyond the picks, so size 10 means nine are chosen. A tenth
      // pick only plays the limit animation on the count text.
      if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() >= 10) {
        WeShopAlbumView.getCountText(this.adapter.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.adapter.albumView));
      } else {
        this.holder.checkMark.setVisibility(View.VISIBLE);
        this.holder.checkMark.startAnimation(WeShopAlbumView.getCheckAnimation(this.adapter.albumView));
        WeShopAlbumView.getCurrentAlbum(this.adapter.albumView).checked.set(this.position, true);

        AlbumPhoto photo = new AlbumPhoto();
        photo.photoId = ("" + this.photoId);
        photo.type = 1;
        photo.status = 0;
        // New picks go to the front, so the extra entry stays last.
        WeShopAlbumView.getSelectedPics(this.adapter.albumView).add(0, photo);

        WeShopAlbumView.getSelectedGridAdapter(this.adapter.albumView).notifyDataSetChanged();
      }
    } else {
      this.holder.checkMark.setVisibility(View.GONE);
      WeShopAlbumView.getCurrentAlbum(this.adapter.albumView).checked.set(this.position, false);
      int i = 0;
      // The last index is never checked, so the trailing extra entry is never removed. Ids are
      // compared as strings, so 42 matches "42".
      while (i < WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1) {
        if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(i).photoId.equals(this.photoId + "")) {
          WeShopAlbumView.getSelectedPics(this.adapter.albumView).remove(i);
          break;
        }

        i++;
      }

      WeShopAlbumView.getSelectedGridAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
    // For example, a list of 4 entries shows "3/9".
    WeShopAlbumView.getCountText(this.adapter.albumView).setText(WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1 + "/9");
    WeShopAlbumView.setSelectedCount(this.adapter.albumView, WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1);
  }
}

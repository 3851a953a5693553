/*
 * Removes one pick from the selected-photo grid when its cell is clicked; for a type 1 pick it
 * also unchecks the matching photo in the current album so both lists agree. All state lives on
 * the album view reached through the adapter, and the listener keeps only the adapter and the cell
 * position it was built with.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

final class AlbumPhotoRemoveListener implements View.OnClickListener {
    private SelectedPicGridAdapter adapter;
    private int position;

    AlbumPhotoRemoveListener(SelectedPicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(this.position).type == 1) {
            // Matching is by the id string, and every matching pick is unchecked, not only the
            // first.
            for (int i = 0; i < WeShopAlbumView.getCurrentAlbum(this.adapter.albumView).photoIds.size(); i++) {
                if (("" + WeShopAlbumView.getCurrentAlbum(this.adapter.albumView).photoIds.get(i)).equals(WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(this.position).photoId)) {
                    WeShopAlbumView.getCurrentAlbum(this.adapter.albumView).checked.set(i, false);
                }
            }
            WeShopAlbumView.getAlbumAdapter(this.adapter.albumView).notifyDataSetChanged();
        }
        // The count is read after removal. With five list entries before the click, the grid count
        // drops from 4 to 3 and the label reads 3/9.
        WeShopAlbumView.getSelectedPics(this.adapter.albumView).remove(this.position);
        WeShopAlbumView.setSelectedCount(this.adapter.albumView, this.adapter.getCount());
        WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
        WeShopAlbumView.getSelectedGridAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
}

/*
 * Grid adapter over the album view's selected-photo list. Each cell shows a photo and removes it
 * on click through AlbumPhotoRemoveListener, which reaches the album view through the albumView
 * field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopAlbumView;

public final class SelectedPicGridAdapter extends BaseAdapter {
    final WeShopAlbumView albumView;

    public SelectedPicGridAdapter(WeShopAlbumView albumView) {
        super();
        this.albumView = albumView;
    }

    @Override
    public final Object getItem(int position) {
        return WeShopAlbumView.getSelectedPics(this.albumView).get(position);
    }

    @Override
    public final int getCount() {
        // The list keeps one entry more than the grid shows, so its last entry never gets a cell:
        // four entries give three cells. An empty list gives a count of -1.
        return WeShopAlbumView.getSelectedPics(this.albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null entry returns convertView unchanged, which is null when there is nothing to
        // recycle.
        AlbumPhoto photo = WeShopAlbumView.getSelectedPics(this.albumView).get(position);
        if (photo != null) {
            ImageView imageView;
            // The tag holds the cell's ImageView, so a recycled view without a tag is inflated
            // again instead of reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.album_item, null);
                imageView = (ImageView)convertView.findViewById(R.id.big_image);
                convertView.setTag(imageView);
            } else {
                imageView = (ImageView)convertView.getTag();
            }
            // Only type 1 entries load an image by their media-store id. Other types leave the image view
            // as inflated or recycled.
            if (photo.type == 1) {
                WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), "" + photo.photoId, imageView, null, 0, 0, null, 5);
            }
            // A new listener is attached on every bind, so the captured position always matches
            // the position this cell was last bound to.
            convertView.setOnClickListener(new AlbumPhotoRemoveListener(this, position));
        }
        return convertView;
    }
}

/*
 * Grid adapter over the photos of the album view's current album, which it looks up through
 * getCurrentAlbum on every call. Cell 0 is a camera tile that starts a capture. Every other cell
 * loads its photo by id, shows a check mark from the album's checked flags, and toggles the
 * selection through PicToggleClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

public final class AlbumPicAdapter extends BaseAdapter
{
  final WeShopAlbumView albumView;

  public AlbumPicAdapter(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  public final Object getItem(int position) {
    return WeShopAlbumView.getCurrentAlbum(this.albumView).photoIds.get(position);
  }

  public final int getCount() {
    return WeShopAlbumView.getCurrentAlbum(this.albumView).photoIds.size();
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    int photoId = WeShopAlbumView.getCurrentAlbum(this.albumView).photoIds.get(position);
    PicHolder holder;
    if ((convertView == null) || (convertView.getTag() == null))
    {
      holder = new PicHolder(this);
      convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.album_grid_item, null);

      holder.image = (ImageView)convertView.findViewById(R.id.album_grid_image);
      // Cells are square at a quarter of the screen width. For example, a 1080 px screen gives
      // 270x270.
      holder.image.getLayoutParams().width = (WeShopAlbumView.getActivity(this.albumView).screenWidth / 4);
      holder.image.getLayoutParams().height = (WeShopAlbumView.getActivity(this.albumView).screenWidth / 4);
      holder.checkMark = (ImageView)convertView.findViewById(R.id.album_grid_check);
      convertView.setTag(holder);
    }
    else {
      holder = (PicHolder)convertView.getTag();
    }

    // Position 0 is always the camera tile, whatever id is stored there.
    if (position != 0) {
      holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), "" + photoId, holder.image, null, 0, 0, null, 5);
      // The listener gets this holder so it reads and flips the same check mark the user sees.
      holder.image.setOnClickListener(new PicToggleClickListener(this, holder, position, photoId));
      if (photoId != 0) {
        // checked is indexed by grid position, the same index PicToggleClickListener writes back.
        if (WeShopAlbumView.getCurrentAlbum(this.albumView).checked.get(position))
          holder.checkMark.setVisibility(View.VISIBLE);
        else {
          holder.checkMark.setVisibility(View.GONE);
        }
      }
    }
    else {
      // CENTER_INSIDE keeps the whole camera icon inside the cell. Recycled photo cells are
      // switched back to CENTER_CROP in the branch above.
      holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      holder.image.setImageResource(R.drawable.album_camera);
      holder.checkMark.setVisibility(View.GONE);
      holder.image.setOnClickListener(new CameraCaptureListener(this));
    }

    return convertView;
  }
}

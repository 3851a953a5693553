/*
 * List adapter with one row per album, showing a cover image and the album name with a photo
 * count. Rows are recycled through an AlbumCoverHolder kept in the view's tag. Each bind attaches
 * an AlbumCoverClickListener that replaces the content with that album's photo grid.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter
{
  /**
   * Kept so a row click can pass this cover view's selected-pictures list on to the album grid.
   */
  final WeShopAlbumCoverView coverView;
  public List albums;
  public BaseActivity activity;

  public AlbumCoverAdapter(WeShopAlbumCoverView view, List albums, BaseActivity activity)
  {
    this.coverView = view;
    this.albums = albums;
    this.activity = activity;
  }

  public final int getCount()
  {
    return this.albums.size();
  }

  public final Object getItem(int position) {
    return this.albums.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    AlbumInfo info = (AlbumInfo)this.albums.get(position);
    AlbumCoverHolder holder = null;

    // An untagged convertView has no holder to reuse, so a fresh row is inflated instead of
    // casting a null tag.
    if ((convertView == null) || (convertView.getTag() == null)) {
      holder = new AlbumCoverHolder(this.coverView);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.album_cover_item, null);

      holder.image = (ImageView)convertView.findViewById(R.id.album_cover_image);
      holder.title = (TextView)convertView.findViewById(R.id.album_cover_name);

      convertView.setTag(holder);
    } else {
      holder = (AlbumCoverHolder)convertView.getTag();
    }

    // Entry 0 of photoIds is the camera slot, which AlbumPicAdapter draws as the camera tile, so
    // the cover uses entry 1. An album with only that slot shows the camera drawable.
    if ((info.photoIds.size() > 1) && (info.photoIds.get(1) != null)) {
      this.activity.imageLoader.loadImage(this.activity, info.photoIds.get(1) + "", holder.image, null, 0, 0, null, 5);
    }
    else
    {
      holder.image.setImageResource(R.drawable.album_camera);
    }

    // The count leaves out the camera slot. For example, photoIds of size 5 shows "name(4)".
    holder.title.setText(info.name + "(" + (info.photoIds.size() - 1) + ")");

    // A new listener is made on every bind, so a recycled row opens the album at its current
    // position.
    convertView.setOnClickListener(new AlbumCoverClickListener(this, position));

    return convertView;
  }
}

/*
 * Supplies one full-size image view per path for a gallery, loading each image through the
 * activity's loader and scaling it to fit while keeping its proportions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client3316484.AlbumActivity;

/**
 * 相册的图片: 每张占满相册, 等比显示
 */
public final class AlbumAdapter extends BaseAdapter
{
	private AlbumActivity activity;
	private String[] paths;

	public AlbumAdapter(AlbumActivity activity, String[] paths)
	{
		this.activity = activity;
		this.paths = paths;
	}

	public int getCount()
	{
		return paths.length;
	}

	public Object getItem(int position)
	{
		return paths[position];
	}

	public long getItemId(int position)
	{
		// The position serves as the id, so ids stay stable only while paths is unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view is reused only if it is an ImageView. Layout and scale are set again
		// each time, since a reused view may come from any position.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, paths[position], 0, 0), image, null, 0, 0, null, 0);
		return image;
	}
}

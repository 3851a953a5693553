/*
 * Holds a grid cell's image and check mark; the adapter is ignored.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 相册网格中一格的视图
 */
public final class PicHolder
{
	ImageView image;
	ImageView checkMark;

	PicHolder(AlbumPicAdapter adapter)
	{
	}
}

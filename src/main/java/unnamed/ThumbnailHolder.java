/*
 * Keeps one thumbnail row's image and label views so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缩略图一行的视图
 */
final class ThumbnailHolder
{
	ImageView image;
	TextView label;

	ThumbnailHolder(ThumbnailAdapter adapter, byte unused)
	{
	}
}

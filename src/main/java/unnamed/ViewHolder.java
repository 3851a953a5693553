/*
 * Keeps one like or comment row's avatar, name and content views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 赞或评论一行的视图
 */
final class ViewHolder
{
	ImageView avatar;
	TextView name;
	TextView content;

	ViewHolder(DetailListAdapter adapter)
	{
	}
}

/*
 * Keeps the icon and title views of one menu row together with the adapter that made the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片查看页菜单一行的视图
 */
final class ItemViewHolder
{
	ImageView icon;
	TextView title;
	final ItemListAdapter adapter;

	ItemViewHolder(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}
}

/*
 * Holds a row's name TextView; both constructor arguments are ignored.
 */
package unnamed;

import android.widget.TextView;

/**
 * 地区列表一行的视图
 */
final class CityViewHolder
{
	TextView nameText;

	CityViewHolder(CityListAdapter adapter, byte unused)
	{
	}
}

/*
 * Keeps one drop-down row's text and image views so an adapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 下拉列表一行的视图
 */
final class TextItemHolder
{
	TextView textView;
	ImageView imageView;

	TextItemHolder(TextListAdapter adapter)
	{
	}
}

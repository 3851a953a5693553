/*
 * Ties one thumbnail to a click handler that opens the item's action through ActionRouter, with
 * the adapter's activity as the context.
 */
package unnamed;

import android.view.View;

/**
 * 点击缩略图: 打开它的功能项
 */
final class ThumbnailItemClickListener implements View.OnClickListener
{
	private ThumbnailAdapter adapter;
	private ThumbnailItem item;

	ThumbnailItemClickListener(ThumbnailAdapter adapter, ThumbnailItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		ActionRouter.openAction(adapter.activity, item.action, null);
	}
}

/*
 * Opens the clicked feed entry's action through ActionRouter with the adapter's activity; the item
 * is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

/**
 * 点击一项: 打开它的动态
 */
final class FeedItemClickListener implements View.OnClickListener
{
	private FeedItemAdapter adapter;
	private FeedItem item;

	FeedItemClickListener(FeedItemAdapter adapter, FeedItem item)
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

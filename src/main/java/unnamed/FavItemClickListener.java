/*
 * Opens the favorited item's action through ActionRouter, using the adapter's context and null as
 * the third argument.
 */
package unnamed;

import android.view.View;

/**
 * 点击收藏的商品: 打开它
 */
final class FavItemClickListener implements View.OnClickListener
{
	final FavListAdapter adapter;
	final FavListItem item;

	FavItemClickListener(FavListAdapter adapter, FavListItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ActionRouter.openAction(adapter.context, item.action, null);
	}
}

/*
 * Click handler for a shop-home entry that opens the entry's action through ActionRouter, with the
 * adapter's activity as context.
 */
package unnamed;

import android.view.View;

/**
 * 店铺首页一行的左边一件: 打开它的功能项
 */
final class ShopHomeLeftClickListener implements View.OnClickListener
{
	private ShopHomeAdapter adapter;
	private ShopEntry entry;

	ShopHomeLeftClickListener(ShopHomeAdapter adapter, ShopEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	public final void onClick(View v)
	{
		ActionRouter.openAction(adapter.activity, entry.action, null);
	}
}

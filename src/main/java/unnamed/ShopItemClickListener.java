/*
 * Row click handler that opens the ShopEntry's action through ActionRouter, using the activity of
 * the adapter's list as the context; a new one is made each time a row is bound.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.MListView;

final class ShopItemClickListener implements View.OnClickListener {

	private ListItemAdapter adapter;
	private ShopEntry item;
	
	ShopItemClickListener(ListItemAdapter adapter,ShopEntry item) {
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public final void onClick(View v)
    {
		ActionRouter.openAction(MListView.getActivity(this.adapter.listView), this.item.action, null);
    }
}

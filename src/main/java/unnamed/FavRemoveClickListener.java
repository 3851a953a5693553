/*
 * Each click on a favourites row's remove button starts a new thread running FavRemoveTask, which
 * reads the adapter and item kept here.
 */
package unnamed;

import android.view.View;

/**
 * 收藏列表一行的删除按钮: 在后台取消收藏
 */
final class FavRemoveClickListener implements View.OnClickListener
{
	final FavListAdapter adapter;
	final FavListItem item;

	FavRemoveClickListener(FavListAdapter adapter, FavListItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		new Thread(new FavRemoveTask(this)).start();
	}
}

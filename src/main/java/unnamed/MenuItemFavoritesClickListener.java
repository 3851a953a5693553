/*
 * Menu entry click handler: toggles the menu bar, then routes a freshly built ActionItem of type
 * 101 named with the favorites label.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.R;

/**
 * 菜单中的收藏: 关上菜单, 打开收藏列表
 */
final class MenuItemFavoritesClickListener implements View.OnClickListener
{
	private MenuItemAdapter adapter;

	MenuItemFavoritesClickListener(MenuItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.toggle();
		// Only the type and name are set; every other field keeps its default.
		ActionItem item = new ActionItem();
		item.actionType = 101;
		item.name = this.adapter.activity.getString(R.string.menu_item_favorites);
		ActionRouter.openAction(this.adapter.activity, item, null);
	}
}

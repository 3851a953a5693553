/*
 * Click handler for a generic menu entry: toggles the menu bar first, then routes the entry's
 * ActionItem with no extra argument.
 */
package unnamed;

import android.view.View;

/**
 * 菜单中的其他功能项: 关上菜单, 按种类打开
 */
final class MenuItemDefaultClickListener implements View.OnClickListener
{
	private MenuItemAdapter adapter;
	private ActionItem item;

	MenuItemDefaultClickListener(MenuItemAdapter adapter, ActionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.toggle();
		ActionRouter.openAction(this.adapter.activity, this.item, null);
	}
}

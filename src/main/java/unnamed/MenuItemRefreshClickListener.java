/*
 * Forwards a click to the menu bar's menu listener; when none is set, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.BaseMenuBar;

final class MenuItemRefreshClickListener implements View.OnClickListener
{
	private MenuItemAdapter adapter;
	
	MenuItemRefreshClickListener(MenuItemAdapter adapter)
	{
		super();
		
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (BaseMenuBar.getMenuListener(this.adapter.menuBar) != null)
    		BaseMenuBar.getMenuListener(this.adapter.menuBar).onMenuItemSelected();
	}
}

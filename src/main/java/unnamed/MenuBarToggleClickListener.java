/*
 * Click listener that toggles the menu bar it was built with.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.BaseMenuBar;

public final class MenuBarToggleClickListener implements View.OnClickListener
{
	private BaseMenuBar menuBar;
	
	public MenuBarToggleClickListener(BaseMenuBar bar)
	{
		super();
		
		this.menuBar = bar;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.menuBar.toggle();
	}
}

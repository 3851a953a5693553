/*
 * Refresh callback that tells the full list view its data changed through
 * CListFullView.onDataChanged.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListFullView;

public final class FullViewRefreshListener implements RefreshCallback
{	
	private CListFullView fullView;
	
	public FullViewRefreshListener(CListFullView view)
	{
		this.fullView = view;
	}
	
	@Override
	public final void refresh()
	{
		CListFullView.onDataChanged(this.fullView);
	}
}

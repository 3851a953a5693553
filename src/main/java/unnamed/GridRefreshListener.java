/*
 * Refresh callback that hands the grid view's current item list to its adapter through setItems.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListGridImgTxtView;

public final class GridRefreshListener implements RefreshCallback
{
	private CListGridImgTxtView gridView;	
	
	public GridRefreshListener(CListGridImgTxtView view)
	{
		this.gridView = view;
	}
	
	@Override
	public final void refresh()
	{	
		CListGridImgTxtView.getAdapter(gridView).setItems(CListGridImgTxtView.getItems(gridView));
	}
}

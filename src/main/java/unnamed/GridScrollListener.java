/*
 * Scroll listener for the grid view. When the last cell becomes visible and pages remain, it
 * starts loading the next page and shows the loading dialog.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3316484.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener
{
	private CListGridImgTxtView gridView;
	
	public GridScrollListener(CListGridImgTxtView view)
	{
		super();
		
		this.gridView = view;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}
	
	@Override
	public final void onScroll(AbsListView view, int first, int visible, int total)
	{
		// Unlike the full-list listener, the last position is stored only when a load actually
		// starts. Reaching the end while a load runs, or on the last page, leaves the position
		// unchanged, so a later callback at the same end can still trigger a load.
		if (visible < total)
			if (first + visible == total && first != CListGridImgTxtView.getLastPosition(this.gridView))
				if (CListGridImgTxtView.getPage(this.gridView) < CListGridImgTxtView.getTotalPages(this.gridView) 
						&& CListGridImgTxtView.isLoading(this.gridView) == false)
				{
					CListGridImgTxtView.setLastPosition(this.gridView, first);
					CListGridImgTxtView.setRefreshing(this.gridView, false);
					CListGridImgTxtView.nextPage(this.gridView);
					CListGridImgTxtView.getLoadingDialog(this.gridView).show();
						        					
					new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
				}
	}
}

/*
 * Starts loading the next page when the full list is scrolled to its end, as long as pages remain
 * and no load is running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListFullView;

public final class FullViewScrollListener implements OnScrollCallback
{
	private CListFullView fullView;
	
	public FullViewScrollListener(CListFullView view)
	{
		super();
		
		this.fullView = view;
	}
	
	@Override
	public final void onScroll(int first, int visible, int total)
	{
		// Example: with first 10, visible 5 and total 15, the last row is shown. Because 10 is
		// stored as the last position, repeated callbacks at that same end start no second load.
		// Nothing happens when all rows fit on screen.
		if (visible < total)
			if (first + visible == total && first != CListFullView.getLastPosition(fullView))
			{
				CListFullView.setLastPosition(this.fullView, first);
				
				if (CListFullView.getPage(this.fullView) < CListFullView.getTotalPages(this.fullView)
						&& CListFullView.isLoading(this.fullView) == false)
				{
					CListFullView.setRefreshing(this.fullView, false);
					// The page is advanced before the thread starts, because the load task
					// requests whatever getPage returns.
					CListFullView.nextPage(this.fullView);
					CListFullView.getLoadingView(this.fullView).setVisibility(View.VISIBLE);
					
					new Thread(CListFullView.getLoadTask(this.fullView)).start();
				}
			}	
	}
}

/*
 * Background job for the full list view. It marks the view as loading, fetches the current page
 * for the view's url and category through ApiClient, and stores the result on the view. If the
 * request throws, it clears the loading flag and posts LoadErrorTask.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListFullView;

public final class FullViewLoadTask implements Runnable
{
	/**
	 * Package-visible so that FullViewResultPoster and LoadErrorTask can reach the view through
	 * this task.
	 */
	final CListFullView fullView;
	
	public FullViewLoadTask(CListFullView view)
	{
		this.fullView = view;
	}
	
	@Override
	public final void run()
	{
		CListFullView.setLoading(this.fullView, true);
		
		try
		{
			CListFullView.setPageResult(this.fullView, ApiClient.requestPage(
					CListFullView.getContext(this.fullView),
					CListFullView.getUrl(this.fullView), "", 
					CListFullView.getPage(this.fullView), 0, 
					CListFullView.getCategory(this.fullView)));										            			
			
			CListFullView.setLoadFailed(this.fullView, false);
	        			
			// A failed result is shown on the handler's thread; a successful one is posted to be
			// shown.
			if (CListFullView.getPageResult(this.fullView).result.success == false)
			{
            	CListFullView.getHandler(this.fullView).post(
            			new FullViewResultPoster(this, CListFullView.getPageResult(this.fullView).result, CListFullView.getPageResult(this.fullView).result.message));
			}
            else
            	CListFullView.postPage(this.fullView);
		}		
        catch(Exception ex)
        {
        	// The flag is cleared here so that the scroll listener, which waits for isLoading to
        	// be false, can start a new load.
        	CListFullView.setLoading(this.fullView, false);
        	
        	CListFullView.getHandler(this.fullView).post(new LoadErrorTask(this, ex));
        }		
	}
}

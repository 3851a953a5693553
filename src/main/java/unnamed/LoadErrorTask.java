/*
 * Posted on the view's handler when a page load throws. It hides the loading footer and passes the
 * exception to the view's showError.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListFullView;

final class LoadErrorTask implements Runnable
{
	private FullViewLoadTask loader;
	private Exception error;

	LoadErrorTask(FullViewLoadTask loader, Exception e)
	{
		this.loader = loader;
		this.error = e;
	}
	
	@Override
	public final void run()
	{
		CListFullView.getLoadingView(this.loader.fullView).setVisibility(View.GONE);
		
    	this.loader.fullView.showError(this.error);
	}
}

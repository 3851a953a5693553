/*
 * When the detail page is destroyed, cancels its detail and list tasks, skipping either one that
 * is null. cancel(true) also asks a running task to be interrupted.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class CancelTasksCallback implements LifecycleListener
{
	private WeShopDetailPageView view;
	
	public CancelTasksCallback(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onDestroy()
	{
		if (WeShopDetailPageView.getDetailTask(view) != null)
		{
			WeShopDetailPageView.getDetailTask(view).cancel(true);
		}
		
		if (WeShopDetailPageView.getListTask(view) != null)
		{
			WeShopDetailPageView.getListTask(view).cancel(true);
		}
	}
}

/*
 * Runs on the detail page's UI handler after a cancel-favourite request fails, and shows the
 * server's status message as a toast on that page.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class CancelFavFailRunnable implements Runnable
{
	private FavoriteToggleTask owner;
	private FavResponse response;
	
	CancelFavFailRunnable(FavoriteToggleTask taskRunnable, FavResponse favResponse)
	{
		owner = taskRunnable;
		response = favResponse;
	}
	
	@Override
	public final void run()
	{
		WeShopDetailPageView.showToast(owner.listener.view, WeShopDetailPageView.getActivity(owner.listener.view), response.status.message);
	}
}

/*
 * Worker-thread body that toggles the current item's favourite state on the server, in the
 * direction given by the cached isFavorite flag. Each outcome posts one of four runnables to the
 * page's UI handler: add or cancel, each on success or failure. The loading dialog is dismissed on
 * the normal path and on the exception path.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class FavoriteToggleTask implements Runnable
{
	final FavoriteButtonListener listener;
	
	FavoriteToggleTask(FavoriteButtonListener l)
	{
		listener = l;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// Only the success runnables change isFavorite, so after a failure the next tap tries
			// the same direction again.
			if (WeShopDetailPageView.getPageData(listener.view).detail.isFavorite)
			{
				FavResponse favResponse = ApiClient.cancelFavorite(WeShopDetailPageView.getActivity(listener.view), WeShopDetailPageView.getPageData(listener.view).detail.itemId, WeShopDetailPageView.getPageData(listener.view).detail.groupId);
				if (!favResponse.status.success)
				{
					WeShopDetailPageView.getUiHandler(listener.view).post(new CancelFavFailRunnable(this, favResponse));
				}
				else
				{
					// favCount is changed here on the worker thread, once the server took the change.
					// The posted runnables read it to decide whether the More button shows.
					WeShopDetailPageView.getPageData(listener.view).detail.favCount--;
					WeShopDetailPageView.getUiHandler(listener.view).post(new CancelFavSuccessRunnable(this, favResponse));
				}
			}
			else
			{
				BaseActivity activity = WeShopDetailPageView.getActivity(listener.view);
				long itemId = WeShopDetailPageView.getPageData(listener.view).detail.itemId;
				long groupId = WeShopDetailPageView.getPageData(listener.view).detail.groupId;
				// Adding builds its request URL here from the item and group ids, while cancelling
				// goes through ApiClient.cancelFavorite.
				String url = UrlConfig.getServerUrl(activity, "") + "/weshop/item/WsUserFavAdd." + UrlConfig.pageExtension + "?ItemId=" + itemId + "&gid=" + groupId + UrlConfig.getCommonParams(activity);
				final FavResponse response = new FavResponse(HttpClient.request(activity, url, 0, true, false));
				if (!response.status.success)
				{
					WeShopDetailPageView.getUiHandler(listener.view).post(new AddFavFailRunnable(this, response));
				}
				else
				{
					// The count rises before AddFavSuccessRunnable reads it to set the More
					// button.
					WeShopDetailPageView.getPageData(listener.view).detail.favCount++;
					WeShopDetailPageView.getUiHandler(listener.view).post(new AddFavSuccessRunnable(this, response));
				}
			}
			
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
		}
		catch (Exception e)
		{
			// An exception posts nothing, so the page data and icons keep their previous state.
			WeShopDetailPageView.getLoadingDialog(listener.view).dismiss();
			e.printStackTrace();
		}
	}
}

/*
 * Runs on the UI handler after the server accepts a cancel-favourite request. It switches the icon
 * to the unfavourite state, clears the cached flag and removes the item from the cached
 * favourites. It then rebuilds the thumbnail grid, or hides it when the list is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class CancelFavSuccessRunnable implements Runnable
{
	private FavoriteToggleTask owner;
	private FavResponse response;
	
	CancelFavSuccessRunnable(FavoriteToggleTask taskRunnable, FavResponse favResponse)
	{
		owner = taskRunnable;
		response = favResponse;
	}
	
	@Override
	public final void run()
	{
		WeShopDetailPageView.resetFavoriteView(owner.listener.view);
		WeShopDetailPageView.getFavoriteIcon(owner.listener.view).setImageResource(R.drawable.icon_unfavorite);
		WeShopDetailPageView.getPageData(owner.listener.view).detail.isFavorite = false;
		
		// Scans from the end and removes only the first entry whose itemId matches the response
		// item. If no entry matches, the list stays unchanged.
		for (int i = WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.size() - 1; i >= 0; i--)
		{
			if (WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.get(i).itemId == response.item.itemId)
			{
				WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.remove(i);
				break;
			}
		}
		
		if (WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.size() > 0)
		{
			// The worker thread has already lowered favCount before posting this. For example, a
			// count of 8 becomes 7 and More stays visible, while 7 becomes 6 and More is hidden.
			if (WeShopDetailPageView.getPageData(owner.listener.view).detail.favCount > 6)
			{
				WeShopDetailPageView.getMoreButton(owner.listener.view).setVisibility(View.VISIBLE);
			}
			else
			{
				WeShopDetailPageView.getMoreButton(owner.listener.view).setVisibility(View.GONE);
			}
			
			// The grid shows the shortened list only after a new adapter is built and set.
			WeShopDetailPageView.setPicAdapter(owner.listener.view, new PicGridAdapter(owner.listener.view, WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites));
			WeShopDetailPageView.getPicGridView(owner.listener.view).setAdapter(WeShopDetailPageView.getPicAdapter(owner.listener.view));
		}
		else
		{
			// With no favourites left, the grid is hidden but keeps its space, and the favourites
			// box is removed.
			WeShopDetailPageView.getPicGridView(owner.listener.view).setVisibility(View.INVISIBLE);
			WeShopDetailPageView.getFavoritesView(owner.listener.view).setVisibility(View.GONE);
		}
	}
}

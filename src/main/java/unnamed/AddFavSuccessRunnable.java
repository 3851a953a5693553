/*
 * Runs on the UI handler after the server accepts an add-favourite request. It shows the
 * favourites box and grid, switches the icon to the favourite state and puts the returned item at
 * the front of the cached favourites.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class AddFavSuccessRunnable implements Runnable
{
	private FavoriteToggleTask owner;
	private FavResponse response;
	
	AddFavSuccessRunnable(FavoriteToggleTask taskRunnable, FavResponse favResponse)
	{
		owner = taskRunnable;
		response = favResponse;
	}
	
	@Override
	public final void run()
	{
		WeShopDetailPageView.getFavoritesView(owner.listener.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getPicGridView(owner.listener.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.resetFavoriteView(owner.listener.view);
		WeShopDetailPageView.getFavoriteIcon(owner.listener.view).setImageResource(R.drawable.icon_favorite);
		WeShopDetailPageView.getPageData(owner.listener.view).detail.isFavorite = true;
		WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.add(0, response.item);
		
		// The worker thread has already raised favCount before posting this, so the More button
		// shows once the total passes the six thumbnails. For example, a new total of 7 shows it
		// and 6 hides it.
		if (WeShopDetailPageView.getPageData(owner.listener.view).detail.favCount > 6)
		{
			WeShopDetailPageView.getMoreButton(owner.listener.view).setVisibility(View.VISIBLE);
		}
		else
		{
			WeShopDetailPageView.getMoreButton(owner.listener.view).setVisibility(View.GONE);
		}
		
		// The grid keeps at most six entries. The new item went in at index 0, so a seventh entry
		// pushes the last one out.
		if (WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.size() > 6)
		{
			WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.remove(WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites.size() - 1);
		}
		
		// The grid redraws the trimmed list only after a new adapter is built and set.
		WeShopDetailPageView.setPicAdapter(owner.listener.view, new PicGridAdapter(owner.listener.view, WeShopDetailPageView.getPageData(owner.listener.view).detail.favorites));
		WeShopDetailPageView.getPicGridView(owner.listener.view).setAdapter(WeShopDetailPageView.getPicAdapter(owner.listener.view));
	}
}

/*
 * Favourite button handler. With the network available, it shows the loading dialog and starts a
 * thread that adds or removes the favourite; offline taps are ignored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class FavoriteButtonListener implements View.OnClickListener
{
	final WeShopDetailPageView view;
	
	public FavoriteButtonListener(WeShopDetailPageView page)
	{
		view = page;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view)))
		{
			WeShopDetailPageView.getLoadingDialog(view).show();
			(new Thread(new FavoriteToggleTask(this))).start();
		}
	}
}

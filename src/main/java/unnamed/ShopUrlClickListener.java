/*
 * Opens the item detail's shopUrl through ActionRouter, but only when the network is available;
 * offline taps do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShopUrlClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ShopUrlClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view)))
		{
			ActionRouter.openUrl(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).detail.shopUrl, null);
		}
	}
}

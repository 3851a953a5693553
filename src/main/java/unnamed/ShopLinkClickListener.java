/*
 * Opens the page data's shopLink URL through ActionRouter on every tap, without first checking the
 * network.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShopLinkClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;
	
	public ShopLinkClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActionRouter.openUrl(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).shopLink.url, null);
	}
}

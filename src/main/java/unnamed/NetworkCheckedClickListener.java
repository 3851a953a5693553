/*
 * Opens the shop's action from the detail page data through ActionRouter. It does so only when a
 * network is available; otherwise the click does nothing and shows no message.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class NetworkCheckedClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public NetworkCheckedClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionRouter.openAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).shop.action, null);
        }
	}
}

/*
 * Opens a type 200010 action whose parameter is &shopId= followed by the shop id from the detail
 * page data, e.g. &shopId=15. No network check is made.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
        action.actionType = 200010;
        action.actionParam = "&shopId=" + WeShopDetailPageView.getPageData(view).shop.shopId;
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), action, null);
	}
}

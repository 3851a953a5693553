/*
 * Opens a type 200009 action whose parameter is &hpUid= followed by the shop's profileUid from the
 * detail page data, e.g. &hpUid=42. No network check is made.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ProfileHomeClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ProfileHomeClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam = "&hpUid=" + WeShopDetailPageView.getPageData(view).shop.profileUid;
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), action, null);
	}
}

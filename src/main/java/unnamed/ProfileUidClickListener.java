/*
 * Like ProfileHomeClickListener, but it takes the type 200009 parameter from the shop's uid field
 * instead of profileUid, e.g. &hpUid=7. It opens without a network check.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ProfileUidClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ProfileUidClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam = "&hpUid=" + WeShopDetailPageView.getPageData(view).shop.uid;
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), action, null);
	}
}

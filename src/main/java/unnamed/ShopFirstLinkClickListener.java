/*
 * Opens the action of the first entry of the friend item's sub section. The list needs at least
 * one entry for get(0) to succeed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopFirstLinkClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopFirstLinkClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopUserInfoView.getActivity(view), info.subSection.entries.get(0).action, null);
	}
}

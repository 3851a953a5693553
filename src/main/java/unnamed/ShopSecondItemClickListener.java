/*
 * Opens the action of the shop section's second entry (index 1). The entries list needs at least
 * two elements for get(1) to succeed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopSecondItemClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopSecondItemClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopUserInfoView.getActivity(view), info.shopSection.entries.get(1).action, null);
	}
}

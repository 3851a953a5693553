/*
 * Opens the action of the sub section's third entry (index 2). The entries list needs at least
 * three elements for get(2) to succeed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopThirdLinkClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopThirdLinkClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopUserInfoView.getActivity(view), info.subSection.entries.get(2).action, null);
	}
}

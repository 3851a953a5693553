/*
 * Opens the friend item's title-section action through ActionRouter; ShopTitleClickListener makes
 * the same call.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopNameClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopNameClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View view) {
		ActionRouter.openAction(WeShopUserInfoView.getActivity(this.view), info.titleSection.action, null);
	}
}

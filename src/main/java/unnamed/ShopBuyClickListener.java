/*
 * Sets the shop-section action's type to 200010, then opens that action through ActionRouter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopBuyClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopBuyClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View view) {
		// The type is written onto the stored action object, so later reads of this FriendItem see
		// 200010.
		info.shopSection.action.actionType = 200010;
		ActionRouter.openAction(WeShopUserInfoView.getActivity(this.view), info.shopSection.action, null);
	}
}

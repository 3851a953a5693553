/*
 * Starts a FriendDynamicLoadTask for the view's activity with a new ActionItem of type 262 and
 * argument 1. The remaining arguments are null.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopFriendDynamicClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public ShopFriendDynamicClickListener(WeShopUserInfoView infoView) {
		view = infoView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 262;
		new FriendDynamicLoadTask(WeShopUserInfoView.getActivity(view), item, 1, null, null, null).execute();
	}
}

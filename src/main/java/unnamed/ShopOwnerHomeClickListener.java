/*
 * Builds a new ActionItem of type 200009 whose parameter carries the friend's uid, then opens it
 * through ActionRouter. For example, uid 42 gives the parameter "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopOwnerHomeClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private FriendItem info;

	public ShopOwnerHomeClickListener(WeShopUserInfoView infoView, FriendItem item) {
		view = infoView;
		info = item;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		actionItem.actionParam = "&hpUid=" + info.user.uid;
		ActionRouter.openAction(WeShopUserInfoView.getActivity(view), actionItem, null);
	}
}

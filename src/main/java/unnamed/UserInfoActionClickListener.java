/*
 * On click, records action type 241 on the user info view. It then opens an action item of that
 * type through ActionRouter with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoActionClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoActionClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View view) {
		ActionItem item = new ActionItem();
		item.actionType = 241;
		WeShopUserInfoView.setLastActionType(this.userInfoView, 241);
		ActionRouter.openAction(WeShopUserInfoView.getActivity(this.userInfoView), item, null);
	}
}

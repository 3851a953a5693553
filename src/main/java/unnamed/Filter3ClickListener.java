/*
 * Turns a click into an order list request filtered by FilterType=3. The request uses action type
 * 232 and runs on a new task built from the user info view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class Filter3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public Filter3ClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View view) {
		ActionItem item = new ActionItem();
		item.actionType = 232;
		WeShopUserInfoView.setLastActionType(this.userInfoView, 232);
		item.actionParam = "FilterType=3";
		// A new task is made on every click, and the filter reaches it inside the item's action
		// parameter.
		new MyOrderListTask(WeShopUserInfoView.getActivity(this.userInfoView), item, 1, null, null, null).execute();
	}
}

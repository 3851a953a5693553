/*
 * Opens OptionListActivity for a result with request code 60234. The intent is flagged as extended
 * and as coming from the user info view, and carries the view's HideAccount setting as a boolean
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoOptionClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public UserInfoOptionClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView), OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// A value of "1" adds HideAccount true and "0" adds false. Any other value leaves the
		// extra out, but the activity still starts.
		if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
			WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
			return;
		}
		if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
	}
}

/*
 * Dialog button listener that only dismisses the dialog; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoDismissListener implements DialogInterface.OnClickListener {
	public UserInfoDismissListener(WeShopUserInfoView weShopUserInfoView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Dialog button handler that only dismisses the dialog that fired it; the list view argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

public final class LastListDismissListener implements DialogInterface.OnClickListener {
	public LastListDismissListener(WeShopMessageLastListView listview) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

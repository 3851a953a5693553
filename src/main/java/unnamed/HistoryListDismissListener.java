/*
 * Dialog button handler that only dismisses the dialog that fired it; the list view given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class HistoryListDismissListener implements DialogInterface.OnClickListener {

	public HistoryListDismissListener(
			WeShopMessageHistroyListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

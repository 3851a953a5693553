package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * Closes the dialog for any button; the view argument is not kept.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

	public DismissDialogListener2(
			WeShopMessageHistroyListView weshopmessagehistorylistview) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

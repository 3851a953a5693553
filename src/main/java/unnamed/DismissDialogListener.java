/*
 * Closes the dialog whose button was pressed, whichever button it was; the detail page passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

	public DismissDialogListener(WeShopDetailPageView view) {
		super();
	}
}

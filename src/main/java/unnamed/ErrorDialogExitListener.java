/*
 * Close button handler for the load error dialog. It finishes the detail view's activity, which it
 * reaches through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class ErrorDialogExitListener
        implements android.content.DialogInterface.OnClickListener
{
	private LoadErrorDialog dialog;

	ErrorDialogExitListener(LoadErrorDialog errorDialog)
	{
			dialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
			CommodityDetailPageView.getActivity(dialog.owner.view).finish();
	}
}

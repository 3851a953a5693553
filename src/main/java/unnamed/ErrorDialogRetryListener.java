/*
 * Retry button handler for the load error dialog. It shows the progress dialog again and then
 * starts the view's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class ErrorDialogRetryListener
         implements android.content.DialogInterface.OnClickListener
{
	private LoadErrorDialog dialog;

	ErrorDialogRetryListener(LoadErrorDialog errorDialog)
	{
			dialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
			// The dialog is shown before the thread starts, because the load task dismisses it on
			// success or error.
			CommodityDetailPageView.getProgressDialog(dialog.owner.view).show();
			(new Thread(CommodityDetailPageView.getLoadRunnable(dialog.owner.view))).start();
	}
}

/*
 * Shows an alert on the detail view's activity after the load task has caught an exception. The
 * alert carries the exception's message and Retry and Close buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

final class LoadErrorDialog
        implements Runnable
{
	/**
	 * The Retry and Close listeners use this owner to reach the load task's view.
	 */
	final CommodityDetailLoadTask owner;
	private Exception error;

	LoadErrorDialog(CommodityDetailLoadTask loader, Exception exception)
	{
			owner = loader;
			error = exception;
	}

	@Override
	public final void run()
	{
			try
			{
					(new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(error.getMessage()).setPositiveButton(R.string.abstract_error_retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.lblClose, new ErrorDialogExitListener(this)).show();
			}
			catch(Exception exception)
			{
					// If the dialog itself fails to show, the failure is only printed, and no
					// retry is offered.
					exception.printStackTrace();
			}
	}
}

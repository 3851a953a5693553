package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

/**
 * Shows the load exception's message with retry and exit buttons. It is posted to the view's
 * handler.
 */
final class LoadErrorDialog
        implements Runnable
{
	final HtmlLoader2 owner;
	private Exception error;

	LoadErrorDialog(HtmlLoader2 loader, Exception exception)
	{
			owner = loader;
			error = exception;
	}

	@Override
	public final void run()
	{
			// Failures while building or showing the dialog are only printed, never rethrown from
			// this posted runnable.
			try
			{
					(new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view))).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogExitListener(this)).show();
			}
			catch(Exception exception)
			{
					exception.printStackTrace();
			}
	}
}

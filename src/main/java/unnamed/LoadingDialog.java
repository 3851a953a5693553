/*
 * Wraps a non-cancelable progress dialog that shows the loading message. create builds it, show
 * displays it, and dismiss closes it only while it is showing, so repeated dismiss calls do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3316484.R;

/**
 * 载入中的提示框
 */
public final class LoadingDialog
{
	private ProgressDialog dialog;

	private LoadingDialog(Context context)
	{
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		// The back button cannot close the dialog; only dismiss does.
		dialog.setCancelable(false);
	}

	public static LoadingDialog create(Context context)
	{
		return new LoadingDialog(context);
	}

	public void show()
	{
		dialog.show();
	}

	public void dismiss()
	{
		if (dialog.isShowing())
			dialog.dismiss();
	}
}

/*
 * Dialog button handler that closes the dialog whose button was clicked, whichever button that
 * was.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 关上载入失败的提示
 */
final class ShakeErrorCancelListener implements DialogInterface.OnClickListener
{
	private ShakeErrorDialogTask task;

	ShakeErrorCancelListener(ShakeErrorDialogTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

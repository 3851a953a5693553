/*
 * Dismisses the exit prompt; the touch listener passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 不退出: 关闭询问框
 */
final class ExitCancelListener implements DialogInterface.OnClickListener
{
	ExitCancelListener(HtmlModeTouchListener listener)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

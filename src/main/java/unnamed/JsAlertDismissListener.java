/*
 * A dialog button handler that only dismisses the dialog; the chrome client passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 关闭页面脚本的提示框
 */
final class JsAlertDismissListener implements DialogInterface.OnClickListener
{
	JsAlertDismissListener(cn.ralrotra.client3316484.MyWebChromeClient client)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}

/*
 * Uses the WebView's own history: it calls goBack while canGoBack is true, and otherwise shows an
 * exit confirmation whose OK button runs ExitConfirmListener and whose Cancel button just closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 工具栏的后退按钮: 页面有历史时后退, 否则询问是否退出
 */
final class HtmlModeBackListener implements View.OnClickListener
{
	final HtmlModeSetup owner;

	HtmlModeBackListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		if (owner.owner.activity.webView.canGoBack())
			owner.owner.activity.webView.goBack();
		else
			new AlertDialog.Builder(owner.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.str_confirmExit)
					.setPositiveButton(R.string.lblOK, new ExitConfirmListener(this)).setNegativeButton(R.string.lblCancel, null).show();
	}
}

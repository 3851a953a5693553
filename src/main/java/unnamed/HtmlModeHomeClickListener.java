/*
 * On click, shows a confirm-exit dialog on the setup's activity. OK hands control to
 * ExitDialogListener with this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 可拖动的主页按钮: 询问是否退出
 */
final class HtmlModeHomeClickListener implements View.OnClickListener
{
	final HtmlModeSetup owner;

	HtmlModeHomeClickListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		// A null Cancel listener means that button only closes the dialog.
		new AlertDialog.Builder(owner.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.str_confirmExit)
				.setPositiveButton(R.string.lblOK, new ExitDialogListener(this)).setNegativeButton(R.string.lblCancel, null).show();
	}
}

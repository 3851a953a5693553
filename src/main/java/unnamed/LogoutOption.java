/*
 * Settings row that asks for confirmation in a dialog when clicked; only the OK button carries
 * LogoutClickListener, and Cancel has a null listener, so it just closes the dialog. The row is
 * its own click listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;

/**
 * 选项"退出登录": 确认后请求退出
 */
final class LogoutOption extends TextView implements View.OnClickListener
{
	final OptionListView parent;

	LogoutOption(OptionListView parent)
	{
		super(parent.activity);
		this.parent = parent;
		setOnClickListener(this);
	}

	public final void onClick(View v)
	{
		new AlertDialog.Builder(parent.activity).setTitle(R.string.option_logout).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}

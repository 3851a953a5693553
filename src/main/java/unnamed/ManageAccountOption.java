/*
 * Settings row that shows the signed-in user name from the "login" preferences in a dialog when
 * clicked; the dialog's positive button hands off to OpenAccountDialogListener, and its negative
 * button only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;

/**
 * 选项"帐号管理": 显示当前帐号, 可进入帐号管理
 */
final class ManageAccountOption extends TextView implements View.OnClickListener
{
	final OptionListView parent;

	ManageAccountOption(OptionListView parent)
	{
		super(parent.activity);
		this.parent = parent;
		setOnClickListener(this);
	}

	public final void onClick(View v)
	{
		// With no stored username, an empty name is formatted into the message.
		String name = parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(parent.activity).setTitle(R.string.aboutaccount)
				.setMessage(parent.activity.getString(R.string.current_account, name))
				.setPositiveButton(R.string.aboutaccount, new OpenAccountDialogListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}

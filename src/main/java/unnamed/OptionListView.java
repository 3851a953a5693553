/*
 * Vertical settings list built entirely in the constructor: check-update, account (unless
 * hideAccount), local settings and logout rows, in that order, each styled the same way by addRow.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.R;

/**
 * 设置选项列表的各行
 */
public final class OptionListView extends LinearLayout
{
	final OptionListActivity activity;

	public OptionListView(OptionListActivity activity, boolean hideAccount)
	{
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		addRow(new CheckUpdateOption(this), R.string.sys_checkversion);
		if (!hideAccount)
			addRow(new ManageAccountOption(this), R.string.aboutaccount);
		addRow(new LocalSettingsOption(activity), R.string.option_settings);
		addRow(new LogoutOption(this), R.string.option_logout);
	}

	/**
	 * Text size 18 uses the default sp unit, while padding is in raw pixels, so the spacing varies
	 * with screen density. Each row fills the width and wraps its height.
	 */
	private void addRow(TextView row, int text)
	{
		row.setText(text);
		row.setTextSize(18);
		row.setPadding(32, 28, 32, 28);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}

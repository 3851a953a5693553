/*
 * A TextView for the options screen that keeps its activity and sends its clicks to an
 * OpenSettingsClickListener built with this view.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.OptionListActivity;

/**
 * 选项"本地设置"
 */
final class LocalSettingsOption extends TextView
{
	final OptionListActivity activity;

	LocalSettingsOption(OptionListActivity activity)
	{
		super(activity);
		this.activity = activity;
		setOnClickListener(new OpenSettingsClickListener(this));
	}
}

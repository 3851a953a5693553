/*
 * A clickable text row in the options list. Each click shows the activity's progress dialog and
 * starts an UpdateCheckTask on a new thread, giving the task this option.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3316484.OptionListActivity;

/**
 * 选项"检查更新": 后台请求, 结果由UpdateCheckTask交回界面
 */
final class CheckUpdateOption extends TextView implements View.OnClickListener
{
	final OptionListView parent;

	CheckUpdateOption(OptionListView parent)
	{
		super(parent.activity);
		this.parent = parent;
		setOnClickListener(this);
	}

	public final void onClick(View v)
	{
		OptionListActivity.getProgressDialog(parent.activity).show();
		new Thread(new UpdateCheckTask(this)).start();
	}
}

/*
 * Handles the push alert's skip button: it calls leaveActivity on the shared application instance,
 * then finishes the AlarmAlert activity that owns the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.AlarmAlert;
import cn.ralrotra.client3316484.MyApplication;

/**
 * 推送提示的"跳过": 关闭提示
 */
public final class CancelClickListener implements DialogInterface.OnClickListener
{
	private AlarmAlert activity;

	public CancelClickListener(AlarmAlert activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		MyApplication.instance.leaveActivity();
		activity.finish();
	}
}

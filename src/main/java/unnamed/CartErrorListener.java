/*
 * Reports a failed cart load and offers a retry. The object must be posted to the UI thread,
 * because run builds and shows the alert there. Its neutral button dismisses the alert and starts
 * the same CartLoadTask on a new thread, so one object carries the task, view and message from the
 * failure to the retry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * 购物车载入失败: 在界面线程中显示提示, 按"重试"时再次载入
 */
public final class CartErrorListener implements Runnable, DialogInterface.OnClickListener
{
	private CartLoadTask task;
	private String message;
	private WeShopCartView view;

	public CartErrorListener(CartLoadTask task, WeShopCartView view, String message)
	{
		this.task = task;
		this.view = view;
		this.message = message;
	}

	public final void run()
	{
		new AlertDialog.Builder(WeShopCartView.getActivity(view))
				.setIcon(R.drawable.icon_warning)
				.setTitle(R.string.menu_note)
				.setMessage(message)
				.setNeutralButton(R.string.menu_retry, this)
				.show();
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		new Thread(task).start();
	}
}

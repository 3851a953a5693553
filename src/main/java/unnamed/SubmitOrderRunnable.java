/*
 * Runs on the UI thread on submit. It clears the cart view's submit parameters there, then starts
 * a new thread running OrderSubmitTask.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * 在界面线程中收到提交: 在后台提交订单
 */
final class SubmitOrderRunnable implements Runnable
{
	final SubmitOrderClickListener listener;

	SubmitOrderRunnable(SubmitOrderClickListener listener)
	{
		this.listener = listener;
	}

	public final void run()
	{
		WeShopOrderCartView.clearSubmitParams(listener.view);
		new Thread(new OrderSubmitTask(this)).start();
	}
}

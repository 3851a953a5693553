package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * Shows the message of the exception thrown during the add-to-cart request, or the exception
 * itself when it has no message.
 */
final class AddToCartErrorRunnable implements Runnable {

	private AddToCartRunnable task;
	private Exception error;

	public final void run()
	{
		Toast.makeText(
				WeShopDetailPageView.getActivity(task.listener.detailView),
				error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
	}

	AddToCartErrorRunnable(AddToCartRunnable runnable, Exception exception)
	{
		super();
		task = runnable;
		error = exception;
	}
}

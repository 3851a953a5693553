/*
 * Runs on the UI handler after the add-to-cart request returns a non-success status, and shows
 * that status's message as a short toast over the detail page's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class AddToCartFailureRunnable implements Runnable {

	private AddToCartRunnable task;
	private CartAddResult result;

	public final void run()
	{
		Toast.makeText(
				WeShopDetailPageView.getActivity(task.listener.detailView),
				result.status.message, Toast.LENGTH_SHORT).show();
	}

	AddToCartFailureRunnable(AddToCartRunnable runnable,
			CartAddResult addResult)
	{
		super();
		task = runnable;
		result = addResult;
	}
}

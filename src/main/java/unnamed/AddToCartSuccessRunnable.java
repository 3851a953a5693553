/*
 * Applies a successful add-to-cart reply on the UI thread: it shows the cart-added toast, reveals
 * the cart badge with the returned count, stores that count in MyApplication.cartCount and
 * dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {

	private AddToCartRunnable task;
	private CartAddResult result;

	public final void run()
	{
		Toast.makeText(
				WeShopDetailPageView.getActivity(task.listener.detailView),
				WeShopDetailPageView.getActivity(task.listener.detailView)
						.getResources()
						.getString(R.string.cart_added),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountView(task.listener.detailView)
				.setVisibility(View.VISIBLE);
		WeShopDetailPageView.getCartCountView(task.listener.detailView)
				.setText(String.valueOf(result.cartCount));
		// The shared count is kept equal to the badge text set just above.
		MyApplication.cartCount = result.cartCount;
		WeShopDetailPageView.getLoadingDialog(task.listener.detailView)
				.dismiss();
	}

	AddToCartSuccessRunnable(AddToCartRunnable runnable,
			CartAddResult addResult)
	{
		super();
		task = runnable;
		result = addResult;
	}
}

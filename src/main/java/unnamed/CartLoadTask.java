package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * Fetches the cart on a worker thread. On success it applies the data and refreshes the view; on
 * failure it has a warning shown whose retry button gets this task.
 */
public final class CartLoadTask implements Runnable
{
	private WeShopCartView view;
	
	public CartLoadTask(WeShopCartView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		try
		{
			ApiResponse response = ApiClient.fetchCart(WeShopCartView.getActivity(view));
			
			if (response.status.success)
			{
				WeShopCartView.applyCartResponse(view, response);
				WeShopCartView.updateView(view);
			}
			else
			{
				// the warning is shown on the UI thread; its retry button runs this task again
				WeShopCartView.getHandler(view).post(new CartErrorListener(this, view, response.status.message));
			}
		}
		catch (Exception e)
		{
			// A failed request gets the same warning and retry.
			e.printStackTrace();
			WeShopCartView.getHandler(view).post(new CartErrorListener(this, view, WeShopCartView.getActivity(view).getString(R.string.request_error)));
		}
	}
}

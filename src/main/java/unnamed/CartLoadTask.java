package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * Fetches the cart. On success it applies the data and refreshes the view; on failure it shows a
 * warning whose retry button gets this task.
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
			ApiResponse response = ApiClient.fetchCart((Context) WeShopCartView.getActivity(view));
			
			if (response.status.success)
			{
				WeShopCartView.applyCartResponse(view, response);
				WeShopCartView.updateView(view);
			}
			else
			{
				new AlertDialog.Builder(WeShopCartView.getActivity(view))
						.setIcon(R.drawable.icon_warning)
						.setTitle(R.string.menu_note)
						.setMessage(response.status.message)
						.setNeutralButton(R.string.menu_retry, new CartErrorListener(this))
						.show();
			}
		}
		catch (Exception e)
		{
			// Exceptions are only printed, so the user gets neither data nor a retry dialog.
			e.printStackTrace();
		}
	}
}

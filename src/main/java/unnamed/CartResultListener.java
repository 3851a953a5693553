package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * Reacts to returns from activities started for a result and reloads the cart when the codes
 * match.
 */
public final class CartResultListener implements ActivityResultListener
{
	private WeShopCartView view;
	
	public CartResultListener(WeShopCartView view)
	{
		this.view = view;
	}
	
	//刷新购物车
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		// Request 60123 reloads the cart only when it comes back with result 10009.
		if (requestCode == 60123 && resultCode == 10009)
		{
			WeShopCartView.loadCart(view);
		}
		
		// 60234 is the request code ItemDetailTask uses. The flag is cleared first so that one
		// return causes one reload.
		if (requestCode == 60234 && WeShopCartView.isRefreshNeeded(view))
		{
			WeShopCartView.setRefreshNeeded(view, false);
			WeShopCartView.loadCart(view);
			WeShopCartView.getIconView(view).setImageDrawable(WeShopCartView.getActivity(view).getResources().getDrawable(R.drawable.checkbox2));
		}
	}
}

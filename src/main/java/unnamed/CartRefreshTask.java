/*
 * Rebuilds the cart list from the stored cart response. With no groups it shows the empty layout
 * and hides the menu, total and list areas. Otherwise it flattens the groups into one list of
 * header entries and items, resets the displayed total and installs a new adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopCartView;

import java.util.ArrayList;

public final class CartRefreshTask implements Runnable
{
	private WeShopCartView view;
	
	public CartRefreshTask(WeShopCartView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		// The empty state is used when groups is null, or when the request succeeded with zero
		// groups. A failed response with an empty, non-null list takes the other branch and shows
		// an empty list.
		if (WeShopCartView.getCartResponse(view).groups == null || (WeShopCartView.getCartResponse(view).status.success && WeShopCartView.getCartResponse(view).groups.size() == 0))
		{
			view.findViewById(R.id.layoutEmpty1).setVisibility(View.VISIBLE);
			view.findViewById(R.id.manu).setVisibility(View.GONE);
			view.findViewById(R.id.layoutTotalPrice).setVisibility(View.GONE);
			view.findViewById(R.id.layoutNonempty).setVisibility(View.GONE);
		}
		else
		{
			ArrayList groups = WeShopCartView.getCartResponse(view).groups;
			WeShopCartView.setCartItems(view, new ArrayList());
			
			for (int i = 0; i < groups.size(); i++)
			{
				CartItem item = new CartItem();
				item.groupId = ((CartGroup) groups.get(i)).id;
				item.groupName = ((CartGroup) groups.get(i)).name;
				item.groupNote = ((CartGroup) groups.get(i)).note;
				
				// Header entries are added only when there is more than one group. With exactly
				// one group, the list holds just that group's items.
				if (WeShopCartView.getCartResponse(view).groups.size() != 1)
				{
					WeShopCartView.getCartItems(view).add(item);
				}
				
				for (int j = 0; j < ((CartGroup) groups.get(i)).items.size(); j++)
				{
					WeShopCartView.getCartItems(view).add((CartItem) ((CartGroup) groups.get(i)).items.get(j));
				}
			}
			
			//重置每次加载购物车的总价
			WeShopCartView.getTotalPriceView(view).setText("0.00");
			
			// Building the adapter also resets the cart view's checkedMap for the new positions.
			WeShopCartView.setCartAdapter(new CartItemAdapter(view, WeShopCartView.getActivity(view), WeShopCartView.getCartItems(view)));
			WeShopCartView.getListView(view).setAdapter(WeShopCartView.getCartAdapter());
		}
	}
}

/*
 * Applies a loaded page of orders to the order list screen. It hides the empty view and appends
 * the page's groups to the view's accumulated order list. It then either points the existing
 * adapter at that list or creates and sets a new adapter for page 1. Finally it clears the loading
 * flag.
 */
package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListUpdater implements Runnable {
	
	private WeShopMyOrderView view;

	public OrderListUpdater(WeShopMyOrderView myOrderView) {
		view = myOrderView;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.getEmptyView(view).setVisibility(View.GONE);
		if(WeShopMyOrderView.getOrderResult(view).groups.size() > 0) {
			Iterator iterator = WeShopMyOrderView.getOrderResult(view).groups.iterator();
            // Appends every group in iteration order; the loop works as a plain while over the
            // iterator.
            do {
                if(!iterator.hasNext())
                    break;
                OrderGroup group = (OrderGroup)iterator.next();
                WeShopMyOrderView.getOrderList(view).add(group);
            } while(true);
            // later pages refresh the existing adapter, the first page creates it
            if(WeShopMyOrderView.getPage(view) > 1) {
            	WeShopMyOrderView.getAdapter(view).orders = WeShopMyOrderView.getOrderList(view);
            	WeShopMyOrderView.getAdapter(view).notifyDataSetChanged();
            } else {
            	WeShopMyOrderView.setOrderAdapter(view, new OrderAdapter(view, WeShopMyOrderView.getActivity(view), WeShopMyOrderView.getAdapterData(view), WeShopMyOrderView.getOrderList(view)));
            	WeShopMyOrderView.getListView(view).setAdapter(WeShopMyOrderView.getAdapter(view));
            }
        }
        // Runs whether or not the page had any groups.
        WeShopMyOrderView.setLoading(view, false);
	}
}

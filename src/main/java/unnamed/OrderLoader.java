/*
 * Fetches orders for the current shop user, passing 20 and the view's current page, and stores the
 * result on the view. A successful result is handed to showOrders. A failed status or an exception
 * posts an error updater to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class OrderLoader implements Runnable {
	final WeShopMyOrderView view;
	
	public OrderLoader(WeShopMyOrderView view) {
		this.view = view;
	}

	@Override
	public final void run() {
        // The loading flag is cleared here when the fetch fails; a shown page clears it itself.
        WeShopMyOrderView.setLoading(view, true);
        try {
        	// The result is stored on the view before its status is checked, so OrderLoadedUpdater
        	// can read the message back later.
        	WeShopMyOrderView.setOrderResult(view, ApiClient.fetchOrders(WeShopMyOrderView.getActivity(view), MyApplication.shopUserId, 20, WeShopMyOrderView.getPage(view)));
            if(!WeShopMyOrderView.getOrderResult(view).status.success) {
            	WeShopMyOrderView.setLoading(view, false);
            	WeShopMyOrderView.getHandler(view).post(new OrderLoadedUpdater(this));
            } else {
            	// Only the view is passed; the page just stored on it is what getOrderResult now
            	// returns.
            	WeShopMyOrderView.showOrders(view);
            }
        } catch(Exception exception) {
            exception.printStackTrace();
            WeShopMyOrderView.setLoading(view, false);
            WeShopMyOrderView.getHandler(view).post(new OrderLoadErrorUpdater(this, exception));
        }
    }
}

/*
 * Passes an OrderGroup to its WeShopMyOrderView through showOrder.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public class OrderViewBinder {
    public final WeShopMyOrderView view;

    public OrderViewBinder(WeShopMyOrderView view) {
        this.view = view;
    }

    public void bindOrder(OrderGroup order) {
        this.view.showOrder(order);
    }
}

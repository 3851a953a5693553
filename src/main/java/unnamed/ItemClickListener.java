/*
 * Click handler with two modes, chosen by whether product is set. Built from an order-detail item,
 * it opens that product through ActionRouter.openAction. Built from an activity and an index, it
 * calls selectItem(index, true), because product stays null in that case.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;

public final class ItemClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;
    private ActionItem product;   // 订单详情中的商品: 打开它的商品页

    public ItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.activity = adapter.activity;
        this.product = item.product;
    }

    public ItemClickListener(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void onClick(View v) {
        if (product != null) {
            ActionRouter.openAction(activity, product, null);
            return;
        }
        activity.selectItem(this.index, true);
    }
}

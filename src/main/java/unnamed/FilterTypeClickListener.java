/*
 * Opens the order list from the detail page by running a MyOrderListTask with an order-list action
 * and a FilterType parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class FilterTypeClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	/**
	 * Opens my orders as action 232 with FilterType=3, the same action FilterAllClickListener
	 * sends with FilterType=0.
	 */
	public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        actionItem.actionParam = "FilterType=3";
        // The task gets the detail page's activity, the action and 1 as its third argument, where
        // ConsultClickListener and MessageToUserClickListener pass 0.
        MyOrderListTask orderListTask = new MyOrderListTask(WeShopDetailPageView.getActivity(detailView), actionItem, 1, null, null, null);
        orderListTask.execute();
    }

	public FilterTypeClickListener(WeShopDetailPageView view) {
		super();
		this.detailView = view;
	}
}

/*
 * Opens the first action of an order detail item; the item's actions list must not be empty, since
 * get(0) is called without a check.
 */
package unnamed;

import android.view.View;

/**
 * 订单详情中一件商品的第一个按钮: 打开它的第一个功能项
 */
public final class FirstActionClickListener implements View.OnClickListener
{
	private OrderDetailAdapter adapter;
	private OrderItem item;

	public FirstActionClickListener(OrderDetailAdapter adapter, OrderItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view)
	{
		ActionRouter.openAction(adapter.activity, item.actions.get(0), null);
	}
}

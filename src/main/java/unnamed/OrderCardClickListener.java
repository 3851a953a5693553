/*
 * Click on an order card binds that order group through a new OrderViewBinder built on the
 * adapter's view.
 */
package unnamed;

import android.view.View;

/**
 * 点击我的订单中的一个订单: 打开它的详情
 */
public final class OrderCardClickListener implements View.OnClickListener
{
	private OrderAdapter adapter;
	private OrderGroup group;

	public OrderCardClickListener(OrderAdapter adapter, OrderGroup group)
	{
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View view)
	{
		new OrderViewBinder(adapter.view).bindOrder(group);
	}
}

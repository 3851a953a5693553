/*
 * Click handler that routes the order group's first action; the group needs at least one action,
 * or get(0) throws.
 */
package unnamed;

import android.view.View;

/**
 * 我的订单中一个订单的第一个按钮: 打开它的第一个功能项
 */
public final class OrderFirstActionClickListener implements View.OnClickListener
{
	private OrderAdapter adapter;
	private OrderGroup group;

	public OrderFirstActionClickListener(OrderAdapter adapter, OrderGroup group)
	{
		this.adapter = adapter;
		this.group = group;
	}

	public final void onClick(View view)
	{
		ActionRouter.openAction(adapter.activity, group.actions.get(0), null);
	}
}

/*
 * One click listener for two lists. The order-detail constructor sets item, and onClick branches
 * on it: with an item it opens that item's second action at once, and otherwise it asks for
 * confirmation naming the group's second action before ConfirmItemListener proceeds.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3316484.R;

/**
 * 第二个按钮: 我的订单中先请用户确认 (ConfirmItemListener), 订单详情中的商品直接打开它的第二个功能项
 */
public final class SecondActionClickListener implements View.OnClickListener
{
	final OrderAdapter adapter;
	final OrderGroup group;
	private OrderDetailAdapter detailAdapter;
	private OrderItem item;

	public SecondActionClickListener(OrderAdapter adapter, OrderGroup group)
	{
		this.adapter = adapter;
		this.group = group;
	}

	public SecondActionClickListener(OrderDetailAdapter adapter, OrderItem item)
	{
		// Chains to the other constructor with nulls, so adapter and group stay null and item
		// alone marks detail mode.
		this((OrderAdapter) null, null);
		detailAdapter = adapter;
		this.item = item;
	}

	public final void onClick(View view)
	{
		if (item != null) {
			ActionRouter.openAction(detailAdapter.activity, item.actions.get(1), null);
			return;
		}
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.api_dialog_title)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, group.actions.get(1).title))
				.setPositiveButton(R.string.ok, new ConfirmItemListener(this))
				.setNegativeButton(R.string.cancel, new OrderDismissListener(adapter.view)).show();
	}
}

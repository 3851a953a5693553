/*
 * Shows the user's order list. When ActionRouter.inPage allows it, execute creates an order view,
 * places it in the container with the given layout params, and then binds it to the activity and
 * the action item.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

/**
 * 种类232: 我的订单 (参数"FilterType="为订单的状态); 打开的页面按种类显示订单, 订单由页面自己载入
 */
public final class MyOrderListTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem inner;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;

	/**
	 * @param mode
	 *            0: 打开新页面, 1: 打开新页面并等待结果, 小于0: 显示在container中
	 */
	public MyOrderListTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.inner = inner;
		this.container = container;
		this.params = params;
	}

	public void execute()
	{
		// When inPage returns false, nothing is added to the container.
		if (ActionRouter.inPage(context, item, mode, inner)) {
			WeShopMyOrderView orders = new WeShopMyOrderView(context);
			container.addView(orders, params);
			// Binding happens after the view is attached; the cast requires context to be a
			// BaseActivity.
			orders.bind((BaseActivity) context, item);
		}
	}
}

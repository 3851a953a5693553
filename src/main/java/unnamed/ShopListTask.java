package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.component.LayoutRelative;

/**
 * 种类232: 我的订单 (参数"FilterType="为订单的状态); 打开的页面按种类显示订单
 */
public final class ShopListTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem inner;

	/**
	 * @param mode
	 *            0: 打开新页面, 1: 打开新页面并等待结果
	 */
	public ShopListTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.inner = inner;
	}

	public void execute()
	{
		ActionRouter.inPage(context, item, mode, inner);
	}
}

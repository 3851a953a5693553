package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

import java.util.List;

/**
 * <pre>
 *     desc   : 放置了货运和物流的点击处理绑定
 * </pre>
 */
public final class LogisticClickListener implements View.OnClickListener
{
	// 外部引用
	final WeShopLogisticView logisticView;

	final ActionItem params;

	private List items;

	/**
	 * @param view 物流货运页面
	 * @param items 物流货运数组
	 * @param params 货运物流对象
	 */
	public LogisticClickListener(WeShopLogisticView view, List items, ActionItem params)
	{
		this.logisticView = view;
		this.items = items;
		this.params = params;
	}

	/**
	 * 点击事件回调
	 * 
	 * @param view
	 */
	public final void onClick(View view)
	{
		// 设置选中的物流货运器
		for (int i = 0; i < items.size(); i++)
		{
			((ActionItem) items.get(i)).selected = false;
		}
		// All items are cleared first, so only this one ends up selected. params should be one of
		// items.
		params.selected = true;

		// The list is redrawn before the load starts, so the selection shows at once.
		logisticView.showLogistics(items, WeShopLogisticView.getListContainer(logisticView));
	
		new Thread(new LogisticLoadRunnable(this)).start();
	}
}

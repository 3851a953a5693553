/*
 * Switches the detail page to tab 0 on any click, whatever view the listener is attached to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class TabClickListener implements View.OnClickListener
{
	// 内部属性
	private WeShopDetailPageView pageView;

	/**
	 * @param pageView 详情页
	 */
	public TabClickListener(WeShopDetailPageView pageView)
	{
		this.pageView = pageView;
	}

	/**
	 * 点击事件回调
	 * 
	 * @param view
	 */
	public final void onClick(View view)
	{
		pageView.setTab(0);
	}
}

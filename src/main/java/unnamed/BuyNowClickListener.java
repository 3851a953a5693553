/*
 * Handles the buy-now button in two steps: a tap while the SKU panel is hidden opens the panel and
 * scrolls to it, and a tap while the panel shows places the order through ActionRouter with the
 * chosen SKU and quantity. Placing the order needs a login first.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class BuyNowClickListener implements View.OnClickListener
{
	// 外部属性
	private WeShopDetailPageView pageView;

	public BuyNowClickListener(WeShopDetailPageView pageView)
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
		if (WeShopDetailPageView.isSkuPanelHidden(pageView))
		{
			WeShopDetailPageView.getSkuPanel(pageView).setVisibility(View.VISIBLE);

			// View.setRotation exists only from API 11, so older devices keep the arrow unturned.
			if (Build.VERSION.SDK_INT >= 11)
			{
				WeShopDetailPageView.getExpandArrow(pageView).setRotation(180);
			}

			// The scroll task gets the panel's absolute height and 15 as its two arguments.
			new ScrollAnimTask(pageView).execute(new Integer[]
			{ Math.abs(WeShopDetailPageView.getSkuPanel(pageView).getHeight()), 15 });
		}
		else
		{
			if (DisplayUtil.checkLogin((Context) WeShopDetailPageView.getActivity(pageView)) == false)
			{
				return;
			}

			String param = WeShopDetailPageView.getActionItem(pageView).actionParam;
			// For example, actionParam "a=1" with SKU 5 and quantity 2 gives
			// "a=1&SkuID=5&BuyCount=2".
			param += "&SkuID=" + WeShopDetailPageView.getSkuId(pageView);
			param += "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(pageView).getValue();

			ActionItem params = new ActionItem();
			params.actionType = 230;
			params.actionParam = param;

			ActionRouter.openAction(WeShopDetailPageView.getActivity(pageView), params, null);
		}
	}
}

/*
 * Each time the quantity picker changes, recomputes the displayed total as the currency symbol
 * plus quantity times unit price, to two decimals.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class TotalPriceListener implements RangeChangeListener
{
	private WeShopDetailPageView view;
	
	public TotalPriceListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onValueChanged(int newVal)
	{
		// The picker's current value is read rather than newVal. For example, 3 at a unit price of
		// 12.5 shows the symbol followed by 37.50.
		WeShopDetailPageView.getTotalPriceView(view).setText(WeShopDetailPageView.getPageData(view).goods.priceInfo.symbol + String.format("%.2f", new Object[] { Double.valueOf(WeShopDetailPageView.getQuantityPicker(view).getValue() * WeShopDetailPageView.getUnitPrice(view)) }));
	}
}

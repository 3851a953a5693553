/*
 * Handles a tap on a first-spec button of the detail page's SKU panel: it toggles the selection,
 * then recomputes stock, quantity limit, unit price, total price and the chosen SKU id from the
 * goods data. With multiSpec the SKU depends on both spec indices, so nothing is priced until a
 * second spec is also picked. Without multiSpec the first spec alone picks the SKU. When no first
 * spec remains selected, the base price applies, the quantity limit is 99999 and the SKU id is -1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.MyBorderTextView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class SkuSelectClickListener implements View.OnClickListener {

    private WeShopDetailPageView detailView;

    public final void onClick(View view)
    {
        int i = 0;
        MyBorderTextView borderView = (MyBorderTextView)view;
        // Tapping the checked button deselects it; the code then falls through to the no-selection
        // path below, so price and limit revert to the base values.
        if(borderView.isChecked()) {
	        borderView.setChecked(false);
	        WeShopDetailPageView.setSpec1Index(detailView, -1);
	        WeShopDetailPageView.setSkuId(detailView, -1L);
	        WeShopDetailPageView.getStockText(detailView).setText("");
	        borderView.invalidate();
	        if(WeShopDetailPageView.getPageData(detailView).goods.multiSpec)
	        {
	        		// Deselecting the first spec makes every second-spec button tappable again.
	        		MyBorderTextView[] spec2Buttons = WeShopDetailPageView.getSpec2Buttons(detailView);
	                int count = spec2Buttons.length;
	                while(i < count) {
	                	spec2Buttons[i].setEnabled(true);
	                	i++;
	                }
	        }
        } else {
        	// Otherwise the tapped button becomes the only checked one, matched by identity in the
        	// button array, and its index becomes spec1Index.
        	for(int index = 0; index < WeShopDetailPageView.getSpec1Buttons(detailView).length; index++) {
        		if(view != WeShopDetailPageView.getSpec1Buttons(detailView)[index]) {
        			WeShopDetailPageView.getSpec1Buttons(detailView)[index].setChecked(false);
        			WeShopDetailPageView.getSpec1Buttons(detailView)[index].invalidate();
        		} else {
        			WeShopDetailPageView.getSpec1Buttons(detailView)[index].setChecked(true);
        			WeShopDetailPageView.setSpec1Index(detailView, index);
        			WeShopDetailPageView.getSpec1Buttons(detailView)[index].invalidate();
        		}
        	}
        }
        if(WeShopDetailPageView.getSpec1Index(detailView) != -1)
        {
            if(WeShopDetailPageView.getPageData(detailView).goods.multiSpec)
                WeShopDetailPageView.refreshSpec2(detailView);
            // With multiSpec and no second spec chosen, the method returns after refreshSpec2
            // without touching stock, price or SKU id.
            if(WeShopDetailPageView.getSpec2Index(detailView) != -1 || !WeShopDetailPageView.getPageData(detailView).goods.multiSpec)
            {
                // skus holds one row per first spec, each row one entry per second spec
        		int stock = WeShopDetailPageView.getPageData(detailView).goods.skus[
                        (WeShopDetailPageView.getSpec1Index(detailView) * (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getPageData(detailView).goods.specs2.size() : 1) + (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getSpec2Index(detailView) : 0))
                            ].stock;
            	// The stock count replaces each '#' in the item_stock string.
            	WeShopDetailPageView.getStockText(detailView).setText(WeShopDetailPageView.getActivity(detailView).getString(R.string.item_stock).replace("#", String.valueOf(stock)));
        		// The stock also caps the quantity picker. The SKU index is spec1Index times the
        		// number of second specs plus spec2Index; e.g. 3 second specs, spec1Index 2 and
        		// spec2Index 1 give skus[7]. Without multiSpec the index is just spec1Index.
        		WeShopDetailPageView.getQuantityPicker(detailView).setMax(stock);
        		double unitPrice = Double.parseDouble(WeShopDetailPageView.getPageData(detailView).goods.skus[
                        (WeShopDetailPageView.getSpec1Index(detailView) * (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getPageData(detailView).goods.specs2.size() : 1) + (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getSpec2Index(detailView) : 0))
                            ].price);
        		WeShopDetailPageView.setUnitPrice(detailView, unitPrice);
        		// The total is unit price times the picker's current value, to two decimals after
        		// the currency symbol; e.g. 12.5 and quantity 3 show the symbol then 37.50.
        		WeShopDetailPageView.getTotalPriceView(detailView).setText(
        				WeShopDetailPageView.getPageData(detailView).goods.priceInfo.symbol + 
        				String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getValue())));
        		long skuId = WeShopDetailPageView.getPageData(detailView).goods.skus[
                        (WeShopDetailPageView.getSpec1Index(detailView) * (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getPageData(detailView).goods.specs2.size() : 1) + (WeShopDetailPageView.getPageData(detailView).goods.multiSpec ? WeShopDetailPageView.getSpec2Index(detailView) : 0))
                            ].skuId;
        		WeShopDetailPageView.setSkuId(detailView, skuId);
            }
            return;
        }
        // No first spec selected: the limit, price and SKU id fall back to the goods-level values.
        WeShopDetailPageView.getQuantityPicker(detailView).setMax(99999);
        double unitPrice = Double.parseDouble(WeShopDetailPageView.getPageData(detailView).goods.priceInfo.basePrice);
        WeShopDetailPageView.setUnitPrice(detailView, unitPrice);
        WeShopDetailPageView.getTotalPriceView(detailView).setText(
        		WeShopDetailPageView.getPageData(detailView).goods.priceInfo.symbol + 
        		String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getValue())));
        WeShopDetailPageView.setSkuId(detailView, -1L);
	}

	public SkuSelectClickListener(WeShopDetailPageView detailView) {
		super();
		this.detailView = detailView;
	}
}

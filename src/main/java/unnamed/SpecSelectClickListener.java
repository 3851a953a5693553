/*
 * Handles a tap on a second-spec button, the counterpart of SkuSelectClickListener for the other
 * spec row. It toggles the selection and disables first-spec buttons whose SKU slot is empty for
 * the chosen second spec. Once both specs are chosen, it sets stock, quantity limit, unit and
 * total price and the SKU id from the skus table. Every index here multiplies by specs2.size(), so
 * the goods are treated as two-spec.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.MyBorderTextView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class SpecSelectClickListener implements View.OnClickListener {

    private WeShopDetailPageView detailView;

    public final void onClick(View view)
    {
    	MyBorderTextView borderView = (MyBorderTextView)view; 
        // Deselecting the second spec clears the stock text and re-enables every first-spec
        // button. It then falls through to the base-price path, which also resets the SKU id to -1
        // even if a first spec is still checked.
        if(borderView.isChecked()) {
	        borderView.setChecked(false);
	        WeShopDetailPageView.setSpec2Index(detailView, -1);
	        WeShopDetailPageView.getStockText(detailView).setText("");
	        borderView.invalidate();
	        MyBorderTextView[] spec1Buttons = WeShopDetailPageView.getSpec1Buttons(detailView);
	        int count = spec1Buttons.length;
	        for(int i = 0; i < count; i++) {
	        	spec1Buttons[i].setEnabled(true);
	        }
        } else {
        	// Otherwise the tapped button becomes the only checked second spec and its array index
        	// becomes spec2Index.
        	for(int i = 0; i < WeShopDetailPageView.getSpec2Buttons(detailView).length; i++) {
	            if(view != WeShopDetailPageView.getSpec2Buttons(detailView)[i]) {
	            	WeShopDetailPageView.getSpec2Buttons(detailView)[i].setChecked(false);
	            	WeShopDetailPageView.getSpec2Buttons(detailView)[i].invalidate();
	            } else {
	            	WeShopDetailPageView.getSpec2Buttons(detailView)[i].setChecked(true);
		            WeShopDetailPageView.setSpec2Index(detailView, i);
		            WeShopDetailPageView.getSpec2Buttons(detailView)[i].invalidate();
	            }
	        }
        }
        // The availability check walks one column of the table: with 4 second specs and spec2Index
        // 2 it tests skus[2], skus[6], skus[10] and so on, one per first spec.
        if(WeShopDetailPageView.getSpec2Index(detailView) != -1)
        {
            // first specs without a sku for the chosen second spec are disabled
            for(int i = 0; i < WeShopDetailPageView.getPageData(detailView).goods.specs1.size(); i++)
                if(WeShopDetailPageView.getPageData(detailView).goods.skus[i * WeShopDetailPageView.getPageData(detailView).goods.specs2.size() + WeShopDetailPageView.getSpec2Index(detailView)] == null)
                	WeShopDetailPageView.getSpec1Buttons(detailView)[i].setEnabled(false);
                else
                	WeShopDetailPageView.getSpec1Buttons(detailView)[i].setEnabled(true);
            // Without a first spec the method returns after the enable pass, leaving price and
            // stock as they were.
            if(WeShopDetailPageView.getSpec1Index(detailView) != -1)
            {
                int stock = WeShopDetailPageView.getPageData(detailView).goods.skus[WeShopDetailPageView.getSpec1Index(detailView) * WeShopDetailPageView.getPageData(detailView).goods.specs2.size() + WeShopDetailPageView.getSpec2Index(detailView)].stock;
                WeShopDetailPageView.getStockText(detailView).setText(WeShopDetailPageView.getActivity(detailView).getString(R.string.item_stock).replace("#", String.valueOf(stock)));
                // The stock caps how many units the picker allows.
                WeShopDetailPageView.getQuantityPicker(detailView).setMax(stock);
                double unitPrice = Double.parseDouble(WeShopDetailPageView.getPageData(detailView).goods.skus[WeShopDetailPageView.getSpec1Index(detailView) * WeShopDetailPageView.getPageData(detailView).goods.specs2.size() + WeShopDetailPageView.getSpec2Index(detailView)].price);
                WeShopDetailPageView.setUnitPrice(detailView, unitPrice);
                // The total is unit price times the picker value, to two decimals after the
                // currency symbol; e.g. 9.99 and 2 show 19.98.
                WeShopDetailPageView.getTotalPriceView(detailView).setText(
                		WeShopDetailPageView.getPageData(detailView).goods.priceInfo.symbol + 
                		String.format("%.2f", 
                				Double.valueOf(
                						WeShopDetailPageView.getUnitPrice(detailView) * 
                						WeShopDetailPageView.getQuantityPicker(detailView).getValue())));
                WeShopDetailPageView.setSkuId(detailView, WeShopDetailPageView.getPageData(detailView).goods.skus[WeShopDetailPageView.getSpec1Index(detailView) * WeShopDetailPageView.getPageData(detailView).goods.specs2.size() + WeShopDetailPageView.getSpec2Index(detailView)].skuId);
            }
            return;
        }
        // No second spec selected: limit 99999, the goods base price and SKU id -1.
        WeShopDetailPageView.getQuantityPicker(detailView).setMax(99999);
        double unitPrice = Double.parseDouble(WeShopDetailPageView.getPageData(detailView).goods.priceInfo.basePrice);
        WeShopDetailPageView.setUnitPrice(detailView, unitPrice);
        WeShopDetailPageView.getTotalPriceView(detailView).setText(WeShopDetailPageView.getPageData(detailView).goods.priceInfo.symbol + String.format("%.2f", 
        		Double.valueOf(WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getValue())));
        WeShopDetailPageView.setSkuId(detailView, -1L);
	}

	public SpecSelectClickListener(WeShopDetailPageView detailView) {
		super();
		this.detailView = detailView;
	}
}

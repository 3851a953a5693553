/*
 * Applies the coupon picked in the coupon list dialog to the order. Depending on the coupon's
 * type, it updates the coupon label, hides or shows the coupon input view, and recomputes the
 * total from unit price times buy count, discount and shipping fee. It also records the coupon id
 * that BuyNowSubmitRunnable later sends, then closes the dialog and shows the total with two
 * decimals. Types other than 1, 3 and 0 leave the label, the total and the coupon id as they were.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class OrderOptionClickListener implements AdapterView.OnItemClickListener {

	private WeShopOrderSubmitView orderView;
	private Dialog dialog;

	public OrderOptionClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.orderView = view;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position indexes coupons directly, so the dialog's list must be in the same
		// order as the order info's coupons.
		if (WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).type == 1) {
			WeShopOrderSubmitView.getCouponText(this.orderView).setText(
					WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).discount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_full_suffix));
			WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.GONE);
			// A type 1 discount applies only when the subtotal is strictly above the threshold.
			// With price 30.00, count 2, threshold 50, discount 10 and shipping 5, 60 > 50 gives a
			// total of 60 - 10 + 5 = 55. A subtotal equal to the threshold gets no discount, and
			// shipping is not part of the comparison.
			if (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount > Double
					.parseDouble(WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).threshold.value)) {
				WeShopOrderSubmitView.setTotal(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount
						- Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).discount.value) + WeShopOrderSubmitView.getShippingFee(this.orderView));
			} else {
				WeShopOrderSubmitView.setTotal(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount
						+ WeShopOrderSubmitView.getShippingFee(this.orderView));
			}
			WeShopOrderSubmitView.setCouponId(this.orderView, WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).id);
		} else if (WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).type == 3) {
			WeShopOrderSubmitView.getCouponText(this.orderView).setText(
					WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).discount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_free_suffix));
			WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.GONE);
			WeShopOrderSubmitView.setCouponId(this.orderView, WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).id);
			// For type 3, the discount is compared with subtotal plus shipping, and the total is
			// clamped at 0 when the discount is larger: a discount of 20 against 15 + 0 gives 0.0
			// rather than -5.
			if (Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).discount.value) > Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value)
					* WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount + WeShopOrderSubmitView.getShippingFee(this.orderView)) {
				WeShopOrderSubmitView.setTotal(this.orderView, 0.0);
			} else {
				WeShopOrderSubmitView.setTotal(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount
						- Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).discount.value) + WeShopOrderSubmitView.getShippingFee(this.orderView));
			}
		} else if (WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position).type == 0) {
			WeShopOrderSubmitView.getCouponText(this.orderView).setText(WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_choose));
			WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.VISIBLE);
			// Type 0 clears the coupon. The promotion discount from the last price lookup applies
			// instead, and the coupon id goes back to -1 so that no couponId is submitted.
			this.orderView.requestInput(this.orderView.context, WeShopOrderSubmitView.getCouponView(this.orderView));
			WeShopOrderSubmitView.setTotal(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.orderView).price.value) * WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount
					- WeShopOrderSubmitView.getPromotionDiscount(this.orderView) + WeShopOrderSubmitView.getShippingFee(this.orderView));
			WeShopOrderSubmitView.setCouponId(this.orderView, -1);
		}
		this.dialog.dismiss();
		// The label is refreshed after every pick; an unmatched type re-shows the existing total.
		WeShopOrderSubmitView.getTotalText(this.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.orderView)));
	}
}

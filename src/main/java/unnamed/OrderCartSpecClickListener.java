package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Handles a pick in the coupon dialog for one shop, moving that shop's coupon amount in the cart
 * total from the old choice to the new one.
 */
public final class OrderCartSpecClickListener implements AdapterView.OnItemClickListener {
	private WeShopOrderCartView cartView;
	private int specIndex = 0;
	private Dialog dialog;

	public OrderCartSpecClickListener(WeShopOrderCartView cartView,
			int specIndex, Dialog dialog) {
		this.cartView = cartView;
		this.specIndex = specIndex;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// A coupon with zero stock clears the group's selection (selectedId -1) instead of recording
		// its id.
		if (cartView.couponChoices.get(Integer
				.valueOf(specIndex)).get(position).stock != 0) {
			cartView.coupons.get(specIndex).selectedId = cartView.couponChoices
					.get(specIndex).get(position).id;
			cartView.coupons.get(specIndex).selected = true;
		} else {
			cartView.coupons.get(specIndex).selectedId = -1;
			cartView.coupons.get(specIndex).selected = false;
		}

		// Subtracts the amount of every coupon marked selected in this group and clears the marks, so
		// the total carries at most one price per group.
		for (int i = 0; i < cartView.couponChoices.get(specIndex)
				.size(); i++) {
			if (cartView.couponChoices.get(specIndex)
					.get(i).selected)
				WeShopOrderCartView.removeAmount(
						cartView,
						Double.parseDouble(cartView.couponChoices
								.get(Integer.valueOf(specIndex)).get(i).price.amount));
			cartView.couponChoices.get(specIndex)
					.get(i).selected = false;
		}
		// Only a recorded pick counts: a coupon with zero stock adds no price and is not marked.
		// The price text must parse as a double, or NumberFormatException leaves the click
		// handler.
		if (cartView.coupons.get(specIndex).selected) {
			WeShopOrderCartView.addAmount(
					cartView,
					Double.parseDouble(cartView.couponChoices
							.get(Integer.valueOf(specIndex)).get(position).price.amount));
			cartView.couponChoices.get(specIndex)
					.get(position).selected = true;
		}
		WeShopOrderCartView.getItemAdapter(cartView).notifyDataSetChanged();
		dialog.dismiss();

		// Shows total minus discount plus shipping to two decimals; zero or below shows 0.00, e.g.
		// 10 - 15 + 3 gives 0.00.
		if (WeShopOrderCartView.getSubtotal(cartView)
				- WeShopOrderCartView.getDiscount(cartView)
				+ WeShopOrderCartView.getShipping(cartView) > 0)
			WeShopOrderCartView.getTotalView(cartView).setText(
					WeShopOrderCartView.getCurrencySymbol(cartView)
							+ String.format(
									"%.2f",
									WeShopOrderCartView.getSubtotal(cartView)
											- WeShopOrderCartView
													.getDiscount(cartView)
											+ WeShopOrderCartView
													.getShipping(cartView)));
		else
			WeShopOrderCartView.getTotalView(cartView).setText(
					WeShopOrderCartView.getCurrencySymbol(cartView)
							+ String.format("%.2f", 0.0));
	}
}

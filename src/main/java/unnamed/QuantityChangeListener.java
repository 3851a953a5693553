/*
 * Tracks the value chosen in the quantity range. It stores the value as the pending count and
 * marks the count as changed when it differs from the previous pending value. It shows a toast
 * when the value exceeds stock, but still keeps it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements RangeChangeListener {

	private QuantityDialogClickListener parent;

	QuantityChangeListener(QuantityDialogClickListener dialogListener) {
		this.parent = dialogListener;
	}

	public final void onValueChanged(int count) {
		if (count != WeShopOrderSubmitView.getPendingCount(this.parent.orderView)) {
			WeShopOrderSubmitView.setCountChanged(this.parent.orderView, true);
		}
		WeShopOrderSubmitView.setPendingCount(this.parent.orderView, count);
		if (count > WeShopOrderSubmitView.getSkuInfo(this.parent.orderView).stock) {
			Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getActivity(this.parent.orderView).getString(R.string.order_stock_over), Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Opens the quantity picker for the order. The dialog is built once, stored on the view and
 * reused. Its range is wired to QuantityChangeListener and its buttons to the confirm and cancel
 * listeners, which reach the view through this listener's orderView. Edits go to the view's
 * pending count, and only a confirmed, re-priced change is copied into buyCount.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.MyRange;
import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements View.OnClickListener {

	final WeShopOrderSubmitView orderView;

	public QuantityDialogClickListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	/**
	 * Resetting the pending count, the changed flag and the range to buyCount on each open means a
	 * cancelled edit leaves buyCount unchanged.
	 */
	public final void onClick(View v) {
		WeShopOrderSubmitView.setPendingCount(this.orderView, WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount);
		WeShopOrderSubmitView.setCountChanged(this.orderView, false);
		// The first click builds, shows and wires the dialog, then returns. Later clicks only
		// reset the range and show the dialog again, so the stock label and the range maximum keep
		// their values from the first build.
		if (WeShopOrderSubmitView.getCountDialog(this.orderView) == null) {
			WeShopOrderSubmitView.setCountDialog(this.orderView, new Dialog(WeShopOrderSubmitView.getActivity(this.orderView)));
			WeShopOrderSubmitView.getCountDialog(this.orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getCountDialog(this.orderView).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getCountDialog(this.orderView).setContentView(R.layout.order_count_dialog);
			WeShopOrderSubmitView.getCountDialog(this.orderView).show();
			((TextView) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.order_stock)).setText(WeShopOrderSubmitView.getSkuInfo(this.orderView).stock + "");
			MyRange range = new MyRange(WeShopOrderSubmitView.getActivity(this.orderView));
			range = (MyRange) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.range);
			range.setCount(WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount);
			range.setMax(WeShopOrderSubmitView.getSkuInfo(this.orderView).stock);
			// The child listeners get this object rather than the view and read orderView through
			// it, which is why orderView is package-visible.
			range.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.btn_confirm).setOnClickListener(new QuantityConfirmClickListener(this));
			WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.btn_cancel).setOnClickListener(new QuantityCancelClickListener(this));
			return;
		}
		((MyRange) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.range)).setCount(WeShopOrderSubmitView.getSkuInfo(this.orderView).buyCount);
		WeShopOrderSubmitView.getCountDialog(this.orderView).show();
	}

}

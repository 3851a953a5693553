/*
 * Forwards a click to WeShopOrderSubmitView.onActionClicked for the view it was built with; the
 * view holds the handling.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class OrderViewActionClickListener implements View.OnClickListener {

	private WeShopOrderSubmitView orderView;

	public OrderViewActionClickListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	public final void onClick(View v) {
		WeShopOrderSubmitView.onActionClicked(this.orderView);
	}
}

/*
 * Forwards a click to WeShopOrderSubmitView.onOptionClicked for its view, so the handling stays in
 * the view itself.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopOrderSubmitView;

public final class OrderViewClickListener implements View.OnClickListener {

	private WeShopOrderSubmitView orderView;

	public OrderViewClickListener(WeShopOrderSubmitView view) {
		this.orderView = view;
	}

	public final void onClick(View v) {
		WeShopOrderSubmitView.onOptionClicked(this.orderView);
	}
}

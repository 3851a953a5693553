/*
 * Returns to the main activity from the order list. CLEAR_TOP plus SINGLE_TOP reuse an existing
 * main instance and finish the activities above it, instead of stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class HomeButtonListener implements View.OnClickListener {

	private WeShopMyOrderView orderView;

	public HomeButtonListener(WeShopMyOrderView view) {
		this.orderView = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
	}
}

/*
 * Opens the detail page's second action entry through ActionRouter. It reads index 1 directly, so
 * the list must hold at least two entries.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public SecondItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).actions.get(1).item, null);
	}
}

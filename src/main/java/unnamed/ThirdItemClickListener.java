/*
 * Opens the detail page's third action entry through ActionRouter. It reads index 2 directly, so
 * at least three entries must exist.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ThirdItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).actions.get(2).item, null);
	}
}

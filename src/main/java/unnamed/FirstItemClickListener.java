/*
 * Opens the detail page's first action entry through ActionRouter. It reads index 0 directly, so
 * at least one entry must exist.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public FirstItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionRouter.openAction(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getPageData(view).actions.get(0).item, null);
	}
}

/*
 * Opens the share action carried in the detail page's loaded data through ActionRouter, reading
 * its shareItem at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class ShareActionClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;

	public final void onClick(View view) {
		ActionRouter.openAction(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getPageData(detailView).shareItem, null);
	}

	public ShareActionClickListener(WeShopDetailPageView view) {
		super();
		this.detailView = view;
	}
}

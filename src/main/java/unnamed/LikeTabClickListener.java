/*
 * Handles taps on the like tab. Unless tab 1 is already current, it shows the progress dialog and
 * posts LikeTabRunnable to the page's handler to run 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class LikeTabClickListener implements View.OnClickListener {
	final DetailPageUpdater owner;
	
	LikeTabClickListener(DetailPageUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (WeiboDetailPageView.getCurrentTab(owner.view) != 1) {
			WeiboDetailPageView.getProgressDialog(owner.view).show();
			WeiboDetailPageView.getHandler(owner.view).postDelayed(new LikeTabRunnable(this), 500);
		}
	}
}

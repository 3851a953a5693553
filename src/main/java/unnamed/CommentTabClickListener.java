/*
 * Handles taps on the comment tab. Unless tab 2 is already current, it shows the page's progress
 * dialog and posts CommentTabRunnable to the page's handler to run 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class CommentTabClickListener implements View.OnClickListener {
	final DetailPageUpdater owner;
	
	CommentTabClickListener(DetailPageUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (WeiboDetailPageView.getCurrentTab(owner.view) != 2) {
			WeiboDetailPageView.getProgressDialog(owner.view).show();
			WeiboDetailPageView.getHandler(owner.view).postDelayed(new CommentTabRunnable(this), 500);
		}
	}
}

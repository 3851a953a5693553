/*
 * Fades a deleted comment's row from opaque to transparent over 500 ms. RemoveAnimationListener
 * then drops the comment when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class CommentRemoveAnimationRunnable implements Runnable {
	final CommentDeleteRunnable parent;
	
	CommentRemoveAnimationRunnable(CommentDeleteRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(500); 
		animation.setAnimationListener(new RemoveAnimationListener(this));		
		// The child index is the adapter position minus the first visible position, so position 7
		// with 5 first visible gives child 2.
		WeShopCommentListView.getListView(parent.parent.adapter.listView).getChildAt(parent.parent.position - 
				WeShopCommentListView.getListView(parent.parent.adapter.listView).getFirstVisiblePosition()).startAnimation(animation);
	}
}

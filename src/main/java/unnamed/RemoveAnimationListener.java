/*
 * Completes a comment deletion when the fade-out ends by dropping the comment from the list view's
 * shared list and refreshing the adapter.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class RemoveAnimationListener implements Animation.AnimationListener {
	private CommentRemoveAnimationRunnable parent;
	
	RemoveAnimationListener(CommentRemoveAnimationRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
  
    @Override
	public final void onAnimationEnd(Animation animation) {
    	// The comment is removed by object rather than by position, so it is found even if rows
    	// shifted during the 500 ms fade.
    	WeShopCommentListView.getCommentList(parent.parent.parent.adapter.listView).remove(parent.parent.parent.comment);
    	WeShopCommentListView.getCommentAdapter(parent.parent.parent.adapter.listView).notifyDataSetChanged();
    }

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}

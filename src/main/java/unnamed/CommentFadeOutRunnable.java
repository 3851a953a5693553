package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable
{
	final DeleteCommentRunnable parent;
	
	CommentFadeOutRunnable(DeleteCommentRunnable r)
	{
		parent = r;
	}

	public final void run()
	{
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(500L);
		fadeOut.setAnimationListener(new FadeOutListener(this));
		// ListView children cover only the visible rows, so the adapter position is offset by the
		// first visible one, e.g. position 7 with first visible 5 gives child 2. A row out of sight
		// has no child, and its comment is removed at once.
		View row = WeShopDetailPageView.getCommentListView(parent.clickHandler.adapter.pageView).getChildAt(parent.clickHandler.position - WeShopDetailPageView.getCommentListView(parent.clickHandler.adapter.pageView).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(fadeOut);
		else
			new FadeOutListener(this).onAnimationEnd(fadeOut);
	}
}

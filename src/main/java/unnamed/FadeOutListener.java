/*
 * Finishes deleting a comment once its row has faded, or at once when CommentFadeOutRunnable finds
 * no visible row. It drops the item from the adapter's list and refreshes the page's comment
 * adapter. When the list is left empty, it swaps the list for the empty layout with the no-data
 * text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

final class FadeOutListener implements Animation.AnimationListener
{
	private CommentFadeOutRunnable parent;

	FadeOutListener(CommentFadeOutRunnable r)
	{
		parent = r;
	}

	public final void onAnimationStart(Animation animation)
	{
		
	}

	public final void onAnimationEnd(Animation animation)
	{
		// Removal is by object, so the first entry equal to the clicked item is removed, whatever
		// its current position.
		parent.parent.clickHandler.adapter.items.remove(parent.parent.clickHandler.item);

		WeShopDetailPageView.getCommentAdapter(parent.parent.clickHandler.adapter.pageView).notifyDataSetChanged();

		if (parent.parent.clickHandler.adapter.items.size() <= 0)
		{
			WeShopDetailPageView.getCommentListView(parent.parent.clickHandler.adapter.pageView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(parent.parent.clickHandler.adapter.pageView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyTextView(parent.parent.clickHandler.adapter.pageView).setText(R.string.tips_nodata);
		}
	}

	public final void onAnimationRepeat(Animation animation)
	{
		
	}
}

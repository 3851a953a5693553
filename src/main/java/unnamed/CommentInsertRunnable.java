/*
 * Applies a newly posted comment to the detail page. It first resets the comment input box by
 * clearing the text, hiding the keyboard, restoring the background and dropping focus. It then
 * puts the comment first in the page's comment list, or creates that list and its adapter when
 * none was shown. It ends by selecting tab 0.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.ArrayList;

final class CommentInsertRunnable implements Runnable {
	private CommentSendTask parent;
	private QueryResponse item;
	
	CommentInsertRunnable(CommentSendTask parent, QueryResponse item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(parent.listener.view).setText("");
        WeShopDetailPageView.getInputMethodManager(parent.listener.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(parent.listener.view).getWindowToken(), 0);
        WeShopDetailPageView.getCommentInput(parent.listener.view).setBackgroundResource(R.drawable.weshop_inputbox);
        WeShopDetailPageView.getCommentInput(parent.listener.view).clearFocus();

        // A null or empty list means no comments were shown. In that case the else branch creates
        // the list, shows the list view, hides the empty layout and installs a new
        // CommentListAdapter.
        if (WeShopDetailPageView.getPageData(parent.listener.view).data.items != null &&
                WeShopDetailPageView.getPageData(parent.listener.view).data.items.size() > 0) {
            // The size > 0 test repeats the outer check. Lists of 1 or 2 just grow by one, so 2
            // becomes 3 with the new comment first.
            if (WeShopDetailPageView.getPageData(parent.listener.view).data.items.size() > 0 &&
            		WeShopDetailPageView.getPageData(parent.listener.view).data.items.size() <= 2) {
            	WeShopDetailPageView.getPageData(parent.listener.view).data.items.add(0, item.comment);
            	WeShopDetailPageView.getCommentAdapter(parent.listener.view).notifyDataSetChanged();
            } else {
            	// Larger lists lose the entry at index 2 before the insert, so a list of 3 stays
            	// at 3 with the new comment first and the old third entry gone.
            	WeShopDetailPageView.getPageData(parent.listener.view).data.items.remove(2);
            	WeShopDetailPageView.getPageData(parent.listener.view).data.items.add(0, item.comment);
            	WeShopDetailPageView.getCommentAdapter(parent.listener.view).notifyDataSetChanged();
            }
        } else {
        	WeShopDetailPageView.getPageData(parent.listener.view).data.items = new ArrayList<>();
        	WeShopDetailPageView.getCommentListView(parent.listener.view).setVisibility(View.VISIBLE);
        	WeShopDetailPageView.getEmptyLayout(parent.listener.view).setVisibility(View.GONE);
            WeShopDetailPageView.getPageData(parent.listener.view).data.items.add(item.comment);
            WeShopDetailPageView.setCommentAdapter(parent.listener.view, new CommentListAdapter(parent.listener.view, WeShopDetailPageView.getPageData(parent.listener.view).data.items));
            WeShopDetailPageView.getCommentListView(parent.listener.view).setAdapter(WeShopDetailPageView.getCommentAdapter(parent.listener.view));
        }
        parent.listener.view.setTab(0);
	}
}

/*
 * Merges the last loaded page into the comment list screen's shared comment list. It appends each
 * fetched comment in order. After page 1 it builds a new CommentAdapter over that list and
 * installs it on the list view; for later pages it only notifies the existing adapter. It ends by
 * clearing the loading flag.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentAppendRunnable implements Runnable {
	private WeShopCommentListView view;
	
	public CommentAppendRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	/**
	 * During a refresh the old comments are cleared, and the list told so, before the new ones are
	 * appended.
	 */
	@Override
	public final void run() {
		if (WeShopCommentListView.isRefreshing(view)) {
     		WeShopCommentListView.getCommentList(view).clear();
     		WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
     	}
         
     	// An empty page adds nothing and leaves the current adapter in place, but the loading flag
     	// below is still cleared.
     	if (WeShopCommentListView.getLoadResult(view).items.size() > 0) 
         {
             for (ItemComment item : WeShopCommentListView.getLoadResult(view).items) { 
            	 WeShopCommentListView.getCommentList(view).add(item);
             }
         
             if (WeShopCommentListView.getPage(view) > 1) {
            	 WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
             } else {
            	 WeShopCommentListView.setCommentAdapter(view, new CommentAdapter(view,
            			 WeShopCommentListView.getActivity(view),  WeShopCommentListView.getAdapterData(view),  WeShopCommentListView.getCommentList(view)));
            	 WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getCommentAdapter(view));
             }
         }
         
         WeShopCommentListView.setLoading(view, false);
	}
}

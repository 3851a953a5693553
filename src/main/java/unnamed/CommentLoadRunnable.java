package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentLoadRunnable implements Runnable {
	final WeShopCommentListView view;
	
	public CommentLoadRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	/**
	 * Loads one page of 20 comments; request type 222 uses fetchMyComments, every other type uses
	 * fetchComments.
	 */
	@Override
	public final void run() {
		WeShopCommentListView.setLoading(view, true);
        try {
			if (WeShopCommentListView.getRequest(view).type == 222) {
				WeShopCommentListView.setPage(view, ApiClient.fetchMyComments(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getRequest(view).query,
                    WeShopCommentListView.getPage(view), 20));
			} else {
				WeShopCommentListView.setPage(view, ApiClient.fetchComments(WeShopCommentListView.getActivity(view),
				    WeShopCommentListView.getRequest(view).query,
				    WeShopCommentListView.getPage(view), 20));
			}

            // A failed status only posts the server message through the view's handler.
            if (!WeShopCommentListView.getLoadResult(view).status.success) {
            	WeShopCommentListView.getHandler(view).post(new CommentListUpdateRunnable(this));
            } else {
            	WeShopCommentListView.setItems(view, WeShopCommentListView.getLoadResult(view).page.pageItems); 
            	WeShopCommentListView.setLoading(view, WeShopCommentListView.getLoadResult(view).page.hasMore);
 
            	// The list view is marked as the last page only when the current page equals the
            	// last page.
            	if (WeShopCommentListView.getPage(view) == WeShopCommentListView.getLastPage(view)) {
            		WeShopCommentListView.getListView(view).isLastPage = true;
                } else {
                	WeShopCommentListView.getListView(view).isLastPage = false;
                }
            	WeShopCommentListView.onLoadFinished(view);
            }
        } catch (Exception ex) {
        	WeShopCommentListView.setLoading(view, false);
        	WeShopCommentListView.getHandler(view).post(new CommentLoadErrorRunnable(this, ex));
        }	        
	}
}

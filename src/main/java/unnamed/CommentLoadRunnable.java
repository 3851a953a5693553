/*
 * Loads one page of 20 comments for the comment list screen and stores the result on the view.
 * Request type 222 fetches through fetchMyComments, and any other type through fetchComments, both
 * using the action parameter and the current page. A failed status or an exception is reported
 * through the UI handler. Success records page.count as the last page, sets isLastPage and calls
 * onLoadFinished.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentLoadRunnable implements Runnable {
	final WeShopCommentListView view;
	
	public CommentLoadRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopCommentListView.setLoading(view, true);
        try {
			if (WeShopCommentListView.getAction(view).actionType == 222) {
				WeShopCommentListView.setLoadResult(view, ApiClient.fetchMyComments(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getAction(view).actionParam,
                    WeShopCommentListView.getPage(view), 20));
			} else {
				WeShopCommentListView.setLoadResult(view, ApiClient.fetchComments(WeShopCommentListView.getActivity(view),
				    WeShopCommentListView.getAction(view).actionParam,
				    WeShopCommentListView.getPage(view), 20));
			}

            if (!WeShopCommentListView.getLoadResult(view).status.success) {
            	WeShopCommentListView.getUiHandler(view).post(new CommentListUpdateRunnable(this));
            } else {
            	WeShopCommentListView.setLastPage(view, WeShopCommentListView.getLoadResult(view).page.count); 
            	WeShopCommentListView.setLoading(view, WeShopCommentListView.getLoadResult(view).page.hasMore);
 
            	// This is the last page when the current page equals page.count, e.g. page 3 of 3.
            	// The flag is set in both directions on every successful load.
            	if (WeShopCommentListView.getPage(view) == WeShopCommentListView.getLastPage(view)) {
            		WeShopCommentListView.getListView(view).isLastPage = true;
                } else {
                	WeShopCommentListView.getListView(view).isLastPage = false;
                }
            	WeShopCommentListView.onLoadFinished(view);
            }
        } catch (Exception ex) {
        	// The loading flag is cleared before the error toast is posted.
        	WeShopCommentListView.setLoading(view, false);
        	WeShopCommentListView.getUiHandler(view).post(new CommentLoadErrorRunnable(this, ex));
        }	        
	}
}

package unnamed;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentRefreshRunnable implements Runnable {
	private WeShopCommentListView view;
	
	public CommentRefreshRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	/**
	 * Reloads page 1 with 20 items through fetchMyComments whatever the request type; the list is
	 * cleared only when the fetched page reports success, and exceptions are only logged.
	 */
	@Override
	public final void run() {
		 try {
             CommentListResponse page = ApiClient.fetchMyComments(WeShopCommentListView.getActivity(view),
                     WeShopCommentListView.getAction(view).actionParam,
                     1, 20);
             if (page.status.success) {                
            	 WeShopCommentListView.getCommentList(view).clear();
            	 WeShopCommentListView.setLoadResult(view, page);
            	 WeShopCommentListView.onLoadFinished(view);
             }
         } catch (Exception ex) {
        	 ex.printStackTrace();
         }	        
	}
}

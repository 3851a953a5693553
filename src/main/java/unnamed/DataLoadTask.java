/*
 * Background job that fetches one page of list data for an MListView, asking for 20 entries per
 * request, and stores the result on the view. On success with at least one item it copies the
 * server's paging into the view, marks whether the last page is reached, and calls postUpdate. A
 * failed status posts a toast with the server's message, and an exception posts a toast with its
 * own message. A successful but empty page changes nothing on screen.
 */
package unnamed;

import cn.ralrotra.client3316484.view.MListView;

public final class DataLoadTask implements Runnable {

	final MListView listView;
	
	public DataLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
        try
        {
        	MListView.setListResult(this.listView, ApiClient.fetchListPage(MListView.getActivity(this.listView), MListView.getActionItem(this.listView).actionParam, MListView.getCurrentPage(this.listView), 20));
            if (MListView.getListResult(this.listView).status.success)
            {
                if (MListView.getListResult(this.listView).items.size() > 0)
                {
                    if (MListView.getListResult(this.listView).paging != null)
                    {
                    	// Example: paging of currentPage 3 and pageCount 3 sets isLastPage to
                    	// true, while 2 of 3 sets it to false. Without paging info the earlier
                    	// page numbers and flag are kept.
                    	MListView.setCurrentPage(this.listView, MListView.getListResult(this.listView).paging.currentPage);
                    	MListView.setPageCount(this.listView, MListView.getListResult(this.listView).paging.pageCount);

                        // mark the list as complete once the last page is reached
                        if (MListView.getCurrentPage(this.listView) == MListView.getPageCount(this.listView))
                        {
                        	MListView.getListView(this.listView).isLastPage = true;
                        }
                        else
                        {
                        	MListView.getListView(this.listView).isLastPage = false;
                        }
                    }
                    MListView.postUpdate(this.listView);
                }
            }
            else
            {
            	MListView.getUiHandler(this.listView).post(new LoadStatusToast(this));
            }
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        	MListView.getUiHandler(this.listView).post(new LoadErrorToast(this,ex));
        }
    }
}

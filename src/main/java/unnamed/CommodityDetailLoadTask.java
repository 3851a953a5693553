/*
 * Loads a commodity detail's content off the UI thread and passes the outcome back to the detail
 * view. It fetches content for the view's action item through ApiClient and stores it on the view.
 * A result that reports failure is posted to the view's handler through LoadResultPoster. A
 * successful one builds the UI and dismisses the progress dialog. Any exception clears the loading
 * flag, dismisses the dialog and posts a LoadErrorDialog that offers retry or close.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

public final class CommodityDetailLoadTask implements Runnable
{
    final CommodityDetailPageView view;
    
    public CommodityDetailLoadTask(CommodityDetailPageView detailView)
    {
        view = detailView;
    }

    @Override
    public final void run()
    {
        // The loading flag turns a second run into a no-op while a load is already marked as in
        // progress.
        if(!CommodityDetailPageView.isLoading(view)){
            CommodityDetailPageView.setLoading(view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try
            {
                CommodityDetailPageView.setDetailContent(view, ApiClient.loadContentShow(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getActionItem(view).actionType, CommodityDetailPageView.getActionItem(view).actionId, "", CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if(!CommodityDetailPageView.getDetailContent(view).result.success){
                    // The failure is shown through the handler, so it runs on the handler's thread
                    // rather than on this worker thread.
                    CommodityDetailPageView.getHandler(view).post(new LoadResultPoster(this, CommodityDetailPageView.getDetailContent(view).result));
                }else{
                    // The success path calls setUI and dismiss from this thread directly, unlike
                    // the failure and error paths, which go through the handler.
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getDetailContent(view).html);
                    CommodityDetailPageView.getProgressDialog(view).dismiss();
                }
            }catch(Exception exception)
            {
                // Clearing the flag lets the Retry button of the error dialog start this task
                // again.
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
                CommodityDetailPageView.getHandler(view).post(new LoadErrorDialog(this, exception));
            }
        }
    }
}

/*
 * Background job that fetches one page of content for a ContentShowView and hands the outcome back
 * to the UI thread. The view's loading flag keeps runs from overlapping, and page 1 also resets
 * the accumulated HTML buffer. Settings come from the view's preferences and the result is stored
 * on the view. On success a ContentReadyRunnable is posted to the view's handler; a failed result
 * goes to the view's GetActionDialog, and an exception posts a ContentErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentLoader implements Runnable {

	final ContentShowView contentView;
	
	public ContentLoader(ContentShowView contentShowView)
	{
		this.contentView=contentShowView;
	}
	
	@Override
	public final void run()
    {
		try
        {
            // A run that starts while another is in progress does nothing at all.
            if (!this.contentView.loading)
            {
                ApiClient.logDebug("ZhuiDebug", "screenwidth" + this.contentView.screenwidth + ":");

                this.contentView.loading = true;
                if (this.contentView.CurrentPage == 1)
                {
                	this.contentView.webcontent = new StringBuilder();
                }

                // NoOptimize is 0 by default; ToggleOptimizeListener flips the stored value
                // between 0 and 1.
                int noOptimize = this.contentView.prefs.getInt("NoOptimize", 0);
                this.contentView.NightMode = this.contentView.prefs.getBoolean("NightMode", false);
                
                this.contentView.contentshowInfo = ApiClient.loadContentShow(this.contentView.context,this.contentView.actionItem.actionType, this.contentView.actionItem.actionId, this.contentView.url,this.contentView.actionItem.actionParam, this.contentView.CurrentPage, noOptimize, this.contentView.NavID,this.contentView.Refresh,this.contentView.screenwidth,this.contentView.actionItem,this.contentView.Refresh=="1");
                // The refresh flag is one-shot: it is reset right after the call, so only the load
                // that follows a refresh request passes "1" on.
                this.contentView.Refresh = "0";
                       
                this.contentView.progressDialog.dismiss();
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");

                // A failed result is handed with its status to the view's action dialog instead of
                // being shown.
                if (!this.contentView.contentshowInfo.result.success)
                {
                	this.contentView.progressDialog.dismiss();
                    this.contentView.GetActionDialog(this.contentView.context, this.contentView.contentshowInfo.result);
                }
                else
                {
                	this.contentView.mHandler.post(new ContentReadyRunnable(this));
                	this.contentView.loading = false;
                }
            }
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        	this.contentView.loading = false;
        	this.contentView.progressDialog.dismiss();
        	this.contentView.mHandler.post(new ContentErrorRunnable(this,ex));
        }
    }
}

/*
 * Loads the view's assembled HTML into its WebView with network images blocked. Any exception
 * during setup or loading ends the run with no further effect.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentHtmlLoader implements Runnable {

	private ContentShowView contentView;
    
	public ContentHtmlLoader(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	@Override
	public final void run()
    {
        try
        {
        	// Network images stay blocked during the load; PageWebViewClient re-enables them when
        	// the page finishes.
        	this.contentView.webView.getSettings().setBlockNetworkImage(true);

        	ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
        	// The HTML is passed as data with empty base and history URLs, as UTF-8 text/html.
        	// getHtml supplies the whole page text.
        	this.contentView.webView.loadDataWithBaseURL("", this.contentView.getHtml(), "text/html", "utf-8","");

            ApiClient.logDebug("ZhuiDebug", "StartLoadData");
        }
        catch (Exception ex)
        {

        }
    }
}

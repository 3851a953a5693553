/*
 * Web view client for InnerWebView. It records visited URLs in the view's own back history, posts
 * load errors and page completion to the UI handler, and cancels pages with SSL errors. It also
 * decides which links stay in the web view: ApiClient.handleUrl says whether to load a URL in
 * place or carry out an app action.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.view.InnerWebView;

import java.util.List;

public final class PageWebViewClient extends WebViewClient {

	final InnerWebView webView;
	
	public PageWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        this.webView.mHandler.post(new ReceivedErrorRunnable(this, description));
    }
	
	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load of any page with a certificate error instead of
        // going ahead.
        handler.cancel();
    }

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
    {
        
        // Server jump URLs are kept out of history: a URL is pushed unless it both contains the
        // jump page marker and starts with the server URL.
        if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getServerUrl(view.getContext(), "")))
        {
        	this.webView.historyback.push(new HistoryEntry(url, false, true));
        }
    }

	@Override
	public final void onPageFinished(WebView view, String url)
    {
        // Network image loading is switched on once the page is done, and a null title is stored
        // as an empty string.
        view.getSettings().setBlockNetworkImage(false);

        this.webView.OrgTitle = view.getTitle();

        if (this.webView.OrgTitle == null)
        {
        	this.webView.OrgTitle = "";
        }
        
        this.webView.mHandler.post(new PageFinishedRunnable(this));
        // Cookies are synced to storage after every finished page.
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
		UrlHandleResult urlHandleResult=ApiClient.handleUrl(this.webView.context, url);
		// URLs with this fixed redirect prefix are sent to one installed package if any app that
		// handles the URL belongs to it; either way, returning false lets the web view load the
		// URL too.
		if (url.startsWith("http://redirect.simba.taobao.com"))
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		     List<ResolveInfo> appList =this.webView.context.getPackageManager().queryIntentActivities(intent, 0);
		        for(ResolveInfo info : appList){
		        	if(info.activityInfo.packageName.equals("com.taobao.taobao"))
		        	{
		        		intent.setPackage(info.activityInfo.packageName);
		        		this.webView.context.startActivity(intent);
		        		break;
		        	}
		        }
		     return false;
		}
		// Returning true stops the web view from loading the URL; handled is false only when
		// handleUrl asks for loading in place.
		boolean handled=true;
		if (urlHandleResult.loadInWebView)
		{
			super.shouldOverrideUrlLoading(view, url);
			handled=false;
		}
		else if (urlHandleResult.actionType==UrlActionType.ACTIONGROUP)
		{
			// actionIndex must be numeric or parseInt throws NumberFormatException; the index is
			// routed back through handleUrl as an actionitems URL.
			int groupIndex=Integer.parseInt(urlHandleResult.actionIndex);
				ApiClient.handleUrl(this.webView.context, "actionitems:" + groupIndex);
		}
		return handled;
       
    }
}

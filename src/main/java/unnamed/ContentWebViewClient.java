/*
 * WebViewClient for a content view that routes link clicks through ApiClient.handleUrl and keeps
 * the view's own back and forward history. A URL may reload the view's content on a new thread,
 * open an action from the ShareInfo by index, trigger an action group, or fall through to normal
 * WebView loading. Page events re-enable image loading, update the forward button image and post
 * load errors to the view's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.view.ContentShowView;

public final  class ContentWebViewClient extends WebViewClient
{
	/**
	 * shareInfo holds the action list that numeric action indexes in URLs select from.
	 */
	private ShareInfo shareInfo;
	final ContentShowView view;

	public ContentWebViewClient(ContentShowView contentView, ShareInfo shareInfo)
	{
			view = contentView;
			this.shareInfo = shareInfo;
	}

	@Override
	public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error)
	{
			// Every SSL error cancels the load; no path lets the page proceed.
			handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
	{
			// Posting through mHandler shows the error on the handler's thread, not on the WebView
			// callback thread.
			view.mHandler.post(new ReceivedErrorRunnable(this, description));
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap)
	{
			ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView webview, String url, boolean isReload)
	{
			if(!isReload)
			{
					// A visit that is not a reload clears the forward history, the way a browser
					// does.
					view.historyforward.clear();
					// A URL is pushed only when the last routing decision allowed an in-WebView
					// load, and it is skipped when it is a Jump.aspx link on the configured
					// server.
					if(view.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getServerUrl(webview.getContext(), ""))))
					{
							view.historyback.push(new HistoryEntry(url, false, true));
					}
			}
	}

	@Override
	public final void onPageFinished(WebView webview, String url)
	{
			ApiClient.logDebug("ZhuiDebug", "onPageFinished");
			webview.getSettings().setBlockNetworkImage(false);
			webview.getSettings().setLoadsImagesAutomatically(true);
			// The forward button becomes active when the view's own forward stack holds more than
			// one entry or the WebView itself can go forward.
			if(view.historyforward.size() > 1 || view.webView.canGoForward())
			{
					view.forward.setImageResource(R.drawable.content_forward);
			} else
			{
					view.forward.setImageResource(R.drawable.content_forward_off);
			}
			super.onPageFinished(webview, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
			boolean handled = true;
			UrlHandleResult result = ApiClient.handleUrl(view.context, url);
			// IsOrgURL is recorded before branching, so doUpdateVisitedHistory sees the decision
			// made for this URL.
			view.IsOrgURL = result.loadInWebView;
			if(result.reloadContent)
			{
					if(!result.url.equals(""))
					{
							view.url = result.url;
					}
					if(!result.navId.equals(""))
					{
							view.NavID = result.navId;
					}
					// The new content starts from its first page.
					view.CurrentPage = 1;
					(new Thread(view.loadContent)).start();
					// The loader thread and the posted runnable both start here; neither waits for
					// the other.
					view.mHandler.post(new ContentLoadRunnable(this));
			} else
			if(result.actionType == UrlActionType.ACTION)
			{
					// actionIndex is parsed as an int. An index past the end of the action list is
					// ignored, and non-numeric text throws NumberFormatException.
					if(shareInfo.actions.size() > Integer.parseInt(result.actionIndex))
					{
							ActionRouter.openAction(view.context, shareInfo.actions.get(Integer.parseInt(result.actionIndex)), null);
					}
			} else
			if(!result.loadInWebView)
			{
					if(result.actionType == UrlActionType.ACTIONGROUP)
					{
							int groupIndex = Integer.parseInt(result.actionIndex);
							// An action group is handled by calling handleUrl again with an
							// actionitems: URL built from the parsed index.
							ApiClient.handleUrl(view.context, "actionitems:" + groupIndex);
					}
			} else
			{
					super.shouldOverrideUrlLoading(webview, url);
					// Returning false lets the WebView load the URL itself; every other branch
					// returns true, meaning the app handled the URL.
					handled = false;
			}
			return handled;
	}
}

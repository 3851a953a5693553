package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * Web client for the content view. It keeps the back and forward history, the forward icon and
 * app-specific URL routing.
 */
public final  class ContentWebViewClient extends WebViewClient
{
	private ShareInfo callbacks;
	final ContentShowView view;

	public ContentWebViewClient(ContentShowView contentView, ShareInfo shareInfo)
	{
			view = contentView;
			callbacks = shareInfo;
	}

	@Override
	public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error)
	{
			// Cancelling means a page with a certificate error is not loaded.
			handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView webview, int i, String s, String failingUrl)
	{
			// The error description is passed to a runnable posted to the view's handler.
			ReceivedErrorRunnable receivedErrorRunnable = new ReceivedErrorRunnable(this, s);
			view.mHandler.post(receivedErrorRunnable);
	}

	@Override
	public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
			ApiClient.logDebug("ZhuiDebug", (new StringBuilder("onPageStarted:")).append(s).toString());
	}

	@Override
	public final void doUpdateVisitedHistory(WebView webview, String s, boolean isReload)
	{
			// A new navigation (not a reload) clears the forward stack. It is pushed to back
			// history only when IsOrgURL is set and the URL is not a Jump.aspx link under the base
			// URL.
			if(!isReload)
			{
					view.historyforward.clear();
					if(view.IsOrgURL && (s.indexOf("Jump.aspx?") < 0 || !s.startsWith(UrlConfig.getServerUrl(webview.getContext(), ""))))
					{
							HistoryEntry historyEntry = new HistoryEntry(s, false, true);
							view.historyback.push(historyEntry);
					}
			}
	}

	@Override
	public final void onPageFinished(WebView webview, String s)
	{
			ApiClient.logDebug("ZhuiDebug", "onPageFinished");
			webview.getSettings().setBlockNetworkImage(false);
			webview.getSettings().setLoadsImagesAutomatically(true);
			// The forward icon shows enabled when the custom forward stack has more than one entry
			// or the WebView itself can go forward.
			if(view.historyforward.size() > 1 || view.webView.canGoForward())
			{
					view.forward.setImageResource(R.drawable.content_forward);
			} else
			{
					view.forward.setImageResource(R.drawable.content_forward_off);
			}
			super.onPageFinished(webview, s);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
			// Returning true means the app handled the URL; false lets the WebView load it.
			boolean handled = true;
			UrlHandleResult result = ApiClient.handleUrl(view.context, s);
			view.IsOrgURL = result.loadInWebView;
			if(result.reloadContent)
			{
					// An empty url or navId keeps the view's previous value.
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
					ContentLoadRunnable contentLoadRunnable = new ContentLoadRunnable(this);
					view.mHandler.post(contentLoadRunnable);
			} else
			if(result.actionType == UrlActionType.ACTION)
			{
					// actionIndex must parse as an int, or a NumberFormatException is thrown. An
					// index past the end of the list is ignored.
					if(callbacks.actions.size() > Integer.parseInt(result.actionIndex))
					{
							ActionItem actionItem = (ActionItem)callbacks.actions.get(Integer.parseInt(result.actionIndex));
							ActionRouter.openAction(view.context, actionItem, null);
					}
			} else
			if(!result.loadInWebView)
			{
					// Other non-original URL types are consumed without any action.
					if(result.actionType == UrlActionType.ACTIONGROUP)
					{
							int i = Integer.parseInt(result.actionIndex);
							ApiClient.handleUrl(view.context, (new StringBuilder("actionitems:")).append(i).toString());
					}
			} else
			{
					super.shouldOverrideUrlLoading(webview, s);
					handled = false;
			}
			return handled;
	}
}

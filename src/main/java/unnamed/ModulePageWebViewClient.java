/*
 * WebView client for the module page. It logs page starts and cancels loads that hit an SSL error.
 * When a page finishes, it re-enables image loading, shows the WebView, clears the view's loading
 * flag and syncs cookies. Link taps are routed through ApiClient.handleUrl or handed to other
 * apps.
 */
package unnamed;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load instead of proceeding past the certificate error.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // If network images were blocked during loading, they are fetched only from this point on.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(this.view, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverride;
        // mailto, geo and tel links skip handleUrl and go straight to an ACTION_VIEW intent
        // handled outside this page.
        if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")) {
            UrlHandleResult urlResult = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
            // When the result says loadInWebView, returning false lets the WebView load it.
            // Any other URL is consumed.
            if (urlResult.loadInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                shouldOverride = false;
            } else {
                shouldOverride = true;
            }
            // action:N opens the home content's action N, as the home web page does.
            if (urlResult.actionType == UrlActionType.ACTION && BaseActivity.homeActions.size() > Integer.parseInt(urlResult.actionIndex))
                ActionRouter.openAction(ModulePageView.getActivity(this.view), BaseActivity.homeActions.get(Integer.parseInt(urlResult.actionIndex)), null);
            // Only a consumed ACTIONGROUP result goes on to open its action items.
            if ((!shouldOverride) || urlResult.actionType != UrlActionType.ACTIONGROUP) {
                return shouldOverride;
            }
            // For a consumed ACTIONGROUP result with actionIndex "2", this sends actionitems:2
            // back through handleUrl, and the returned value is ignored. A non-numeric index
            // throws NumberFormatException out of this method.
            ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + Integer.parseInt(urlResult.actionIndex));
            return shouldOverride;
        }

        // startActivity throws ActivityNotFoundException when no installed app handles the scheme.
        ModulePageView.getActivity(this.view).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        return true;
    }
}

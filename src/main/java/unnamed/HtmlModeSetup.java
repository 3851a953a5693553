/*
 * Runnable that prepares the HTML-mode screen of its loader's activity. It records the configured
 * URL as loaded, looks up the toolbar and its buttons, and either wires them or hides them
 * depending on webModeInfo.showToolbar. It then configures the WebView and starts loading the URL.
 * Every listener created here receives this object and reaches the same activity through owner. It
 * touches views, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.HtmlModeActivity;
import cn.ralrotra.client3316484.JavascriptInterface;
import cn.ralrotra.client3316484.R.id;

final class HtmlModeSetup implements Runnable {
    final HtmlLoader owner;

    HtmlModeSetup(HtmlLoader loader) {
        this.owner = loader;
    }

    public final void run() {
        // Clearing pendingUrl and copying webModeInfo.url into loadedUrl come first, because the
        // final loadUrl call loads loadedUrl.
        this.owner.activity.pendingUrl = "";
        this.owner.activity.loadedUrl = this.owner.activity.webModeInfo.url;
        
        HtmlModeActivity.setToolBar(this.owner.activity, (LinearLayout) this.owner.activity.findViewById(id.toolbar));
        HtmlModeActivity.setBackButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.back));
        HtmlModeActivity.setForwardButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.forward));
        HtmlModeActivity.setMenuButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.installed));
        HtmlModeActivity.setReloadButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.refresh));
        HtmlModeActivity.setHomeButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.home));
        HtmlModeActivity.setStopButton(this.owner.activity, (ImageView) this.owner.activity.findViewById(id.stop));
        // The stop button starts hidden whether or not the toolbar is shown.
        HtmlModeActivity.getStopButton(this.owner.activity).setVisibility(View.GONE);
        
        // With the toolbar on, back, forward, reload and home get click handlers, home also gets a
        // touch handler, and the menu button gets only a touch handler. With it off, home, menu
        // and the whole toolbar are hidden and no listeners are set.
        if (this.owner.activity.webModeInfo.showToolbar) {
            HtmlModeActivity.getBackButton(this.owner.activity).setOnClickListener(new HtmlModeBackListener(this));
            HtmlModeActivity.getForwardButton(this.owner.activity).setOnClickListener(new HtmlModeForwardListener(this));
            HtmlModeActivity.getReloadButton(this.owner.activity).setOnClickListener(new HtmlModeReloadListener(this));
            HtmlModeActivity.getHomeButton(this.owner.activity).setOnClickListener(new HtmlModeHomeClickListener(this));
            HtmlModeActivity.getHomeButton(this.owner.activity).setOnTouchListener(new HtmlModeTouchListener(this));
            HtmlModeActivity.getMenuButton(this.owner.activity).setOnTouchListener(new HtmlDragTouchListener(this));
        } else {
            HtmlModeActivity.getHomeButton(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getMenuButton(this.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolBar(this.owner.activity).setVisibility(View.GONE);
        }
        
        this.owner.activity.webView = (WebView) this.owner.activity.findViewById(id.weblist);
        // JavaScript is enabled, saving of form data and passwords is turned off, and zoom is
        // disabled.
        this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.owner.activity.webView.getSettings().setSaveFormData(false);
        this.owner.activity.webView.getSettings().setSavePassword(false);
        this.owner.activity.webView.getSettings().setSupportZoom(false);
        this.owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Focusing the WebView lets page fields receive keyboard input.
        this.owner.activity.webView.requestFocus(View.FOCUS_DOWN);
        // Database and DOM storage are enabled so that pages can use web storage APIs.
        this.owner.activity.webView.getSettings().setDatabaseEnabled(true);
        this.owner.activity.webView.getSettings().setDomStorageEnabled(true);
        
        // The plain WebChromeClient is passed into FileChooserChromeClient, and only that wrapper
        // is installed on the WebView.
        WebChromeClient chromeClient = new WebChromeClient();
        chromeClient = new FileChooserChromeClient(this, chromeClient);
        this.owner.activity.webView.setWebChromeClient(chromeClient);
        this.owner.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        this.owner.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
        this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.owner.activity.webView.getSettings().setUseWideViewPort(true);
        this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        // Exposes a JavascriptInterface bound to the activity to page scripts under the name
        // zhuievent. It is added before loadUrl so the first page already sees it.
        this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");
        this.owner.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
        // Network image loading is blocked before the first load begins.
        this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
        this.owner.activity.webView.loadUrl(this.owner.activity.loadedUrl);
        // Logs the requested URL under the AppDebug tag once the load has been issued.
        ApiClient.logDebug("AppDebug", this.owner.activity.loadedUrl);
    }
}

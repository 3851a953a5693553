/*
 * Controls how the shop-detail web view reacts to load errors, SSL errors, finished pages and
 * clicked links. Load errors are posted to the UI handler as toasts, and SSL errors cancel the
 * load. Each clicked URL first goes to ApiClient.handleUrl, whose result decides whether the web
 * view loads it or the app handles it; one ad-redirect prefix is also offered to a specific
 * installed package.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView aroundDetailView;

  public AroundDetailWebViewClient(WeShopAroundDetailView view)
  {
    this.aroundDetailView = view;
  }

  @Override
  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    WeShopAroundDetailView.getUiHandler(this.aroundDetailView).post(new AroundDetailErrorToast(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    // Cancelling stops the load on any certificate error instead of proceeding.
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    // Turns network image loading on once a page has finished.
    webView.getSettings().setBlockNetworkImage(false);
    // Flushes the web view's cookies to persistent storage after each page.
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(webView, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    boolean handled = true;
    // handleUrl is called for every URL, the ad redirect below included, so whatever it does
    // happens before that check.
    UrlHandleResult handleResult = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundDetailView), url);
    // ad redirects are handed to the Taobao app when it is installed
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // Only the package named below is started; if no matching activity is installed, no app
      // opens.
      for (ResolveInfo info : WeShopAroundDetailView.getActivity(this.aroundDetailView).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (info.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(info.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(this.aroundDetailView).startActivity(intent);
          break;
        }
      }
      // Returning false lets the web view load the redirect itself as well, whether or not the app
      // was started.
      return false;
    }
    if (handleResult.loadInWebView)
    {
      super.shouldOverrideUrlLoading(webView, url);
      // false tells the web view to load the URL itself; handled stays true when the app deals
      // with it.
      handled = false;
    }
    else if (handleResult.actionType == UrlActionType.ACTIONGROUP)
    {
      // The group's index is resent to handleUrl as "actionitems:" plus the number, e.g. "3"
      // becomes "actionitems:3"; a non-numeric index throws NumberFormatException.
      int index = Integer.parseInt(handleResult.actionIndex);
      ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundDetailView), "actionitems:" + index);
    }
    return handled;
  }
}

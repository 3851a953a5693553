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

/**
 * Web client for the detail page. It routes urls through ApiClient and reports load errors.
 */
public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView aroundDetailView;

  public AroundDetailWebViewClient(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
    this.aroundDetailView = paramWeShopAroundDetailView;
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // The toast is posted to the UI handler with the error description.
    WeShopAroundDetailView.getUiHandler(this.aroundDetailView).post(new AroundDetailErrorToast(this, paramString1));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any SSL error cancels the load.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Network images are allowed again once the page has finished.
    paramWebView.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = true;
    // Runs for every url, including the redirect urls handled below.
    UrlHandleResult localUrlHandleResult = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundDetailView), paramString);
    // ad redirects are handed to the Taobao app when it is installed
    if (paramString.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri localUri = Uri.parse(paramString);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      for (ResolveInfo localResolveInfo : WeShopAroundDetailView.getActivity(this.aroundDetailView).getPackageManager().queryIntentActivities(localIntent, 0))
      {
        if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          localIntent.setPackage(localResolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(this.aroundDetailView).startActivity(localIntent);
          break;
        }
      }
      return false;
    }
    // False lets the WebView load the url itself.
    if (localUrlHandleResult.loadInWebView)
    {
      super.shouldOverrideUrlLoading(paramWebView, paramString);
      bool = false;
    }
    else if (localUrlHandleResult.actionType == UrlActionType.ACTIONGROUP)
    {
      // actionId must be numeric text, otherwise parseInt throws.
      int i = Integer.parseInt(localUrlHandleResult.actionIndex);
      ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.aroundDetailView), "actionitems:" + i);
    }
    // True means this WebView does not load the url.
    return bool;
  }
}

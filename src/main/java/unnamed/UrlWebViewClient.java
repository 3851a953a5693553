package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 重写的WebViewClient
 * 
 */
public final class UrlWebViewClient extends WebViewClient {

    private main activity;        // 本Activity

    /**
     * 最基础的构造方法，需要传进main类型的实例
     * 
     * @param activity
     *            main类型的实例
     */
    public UrlWebViewClient(main activity) {
        super();
        this.activity = activity;
    }

    /**
     * 改写shouldOverrideUrlLoading
     * 
     * @return 由本地处理时返回true，交给WebView直接加载时返回false
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        ApiClient.logDebug("ZhuiDebug","shouldOverrideUrlLoading:"+url);
        // ACTION and ACTIONGROUP always return true. Other types return true unless loadInWebView
        // lets the WebView load the URL itself.
        UrlHandleResult result = ApiClient.handleUrl(activity,url);

        if (result.actionType == UrlActionType.ACTION) {
            // result.actionIndex is parsed as a list index. An index at or past the end is ignored, and
            // a non-numeric value throws NumberFormatException.
            if (main.getContent(activity).actions.size() > Integer.parseInt(result.actionIndex)) {
                ActionItem actionItem = main.getContent(activity).actions
                        .get(Integer.parseInt(result.actionIndex));
                ActionRouter.openAction(activity, actionItem, null);
            }
        } else if (result.actionType == UrlActionType.ACTIONGROUP) {
            boolean found = false;
            int parentId = Integer.parseInt(result.actionIndex);
            // There is no break: every group whose id matches is opened, not only the first. A
            // match with no items sets found but opens nothing.
            for (int i = 0; i < main.getContent(activity).groups.size(); i++) {
                if (main.getContent(activity).groups.get(i).id == parentId) {
                    found = true;
                    if (main.getContent(activity).groups.get(i).items.size() > 1) {
                        // 含有两个及两个以上子菜单，弹框显示
                        InnerItem item = new InnerItem(
                                true,
                                main.getContent(activity).groups.get(i),
                                null);
                        ActionRouter.openAction(activity, main.getContent(activity).groups
                                .get(i).items.get(0), item);
                    } else if (main.getContent(activity).groups.get(i).items
                            .size() == 1) {
                        // 只有一个子菜单
                        ActionRouter.openAction(activity, main.getContent(activity).groups.get(i).items
                                .get(0), null);
                    }
                }
            }
            if (!found) {
                // With no matching group, the id is sent back as an "actionitems:" URL, e.g. 12
                // becomes "actionitems:12". The result of this call is ignored.
                ApiClient.handleUrl(activity,"actionitems:" + parentId);
            }

        } else {
            if (result.loadInWebView) {
                // 直接加载
                super.shouldOverrideUrlLoading(webview, url);
                // Returning false lets the WebView load the URL itself.
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 证书错误时取消加载
     */
    public final void onReceivedSslError(WebView webview,SslErrorHandler handler, SslError error) {
    	// Any certificate error cancels the load. No path proceeds.
    	handler.cancel();
    }
    
    /**
     * 改写onPageFinished，启用图片加载
     * 
     * @param webview
     *            WebView类型的参数
     * @param url
     *            字符串，url地址
     */
    public final void onPageFinished(WebView webview, String url) {
    	ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webview, url);
        // Image loading is switched back on only once the page has finished.
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.pf_noweb).setVisibility(View.GONE);
        activity.findViewById(R.id.pf_loading).setVisibility(View.GONE);
        activity.findViewById(R.id.pf_actionbar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.pf_bottom).setVisibility(View.VISIBLE);
        // The page flags are set after the views are switched. Cookies are then synced so they are
        // written out.
        main.setPageLoaded(true);
        main.setLoading(activity, false);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 改写加载页面时的方法
     */
    public final void onPageStarted(WebView webview, String url,
            Bitmap bitmap) {
    	ApiClient.logDebug("ZhuiDebug", "onPageStarted:"+url);
    }

}

/*
 * Turns network image fetching back on once a page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页模式的页面载入: 载入期间不取网络图片, 载入完成后再取
 */
final class HtmlModeWebViewClient extends WebViewClient
{
	/**
	 * The setup argument is not kept.
	 */
	HtmlModeWebViewClient(HtmlModeSetup setup)
	{
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
	}
}

/*
 * Hosts a WebView that shows one action item's page and keeps its own back stack. bind resolves
 * the item's address and loads it, the back key reloads the previous entry of historyback, and
 * onActivityResult hands a picked file back to the page. The web view client, chrome client and
 * download listener are each given this view, so they can reach its public fields; historyback is
 * read here but filled elsewhere. bind must run before the other paths, because it sets context
 * and registers this view for activity results.
 */
package cn.ralrotra.client3316484.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.ralrotra.client3316484.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.DownloadConfirmListener;
import unnamed.HistoryEntry;
import unnamed.PageWebViewClient;
import unnamed.UrlConfig;
import unnamed.WebChooserClient;

/**
 * 内置浏览器: 在本页中打开功能项的网页, 返回键回到历史中的上一页
 */
public class InnerWebView extends FrameLayout implements ActivityResultListener
{
	public BaseActivity context;
	public String OrgTitle = "";                 // 网页的标题
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Handler mHandler = new Handler();
	public ValueCallback mUploadMessage;         // 网页中选择文件的回调
	private WebView webView;

	public InnerWebView(Context context)
	{
		super(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new WebChooserClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadConfirmListener(this));
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * 打开功能项的网页, 相对地址加上服务器地址
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		context = activity;
		activity.addCallback(this);
		// Addresses starting with "http" (which also covers "https") are used as they are;
		// anything else is appended to the server address, so "/a.htm" becomes the server address
		// followed by "/a.htm".
		webView.loadUrl(item.url.startsWith("http") ? item.url : UrlConfig.getServerUrl(activity, "") + item.url);
	}

	/**
	 * 返回键: 回到历史中的上一页, 它载入时再记入历史
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK || historyback.size() < 2)
			return super.onKeyDown(keyCode, event);
		// With history [A, B, C], C is dropped and B is popped and loaded, leaving [A].
		historyback.pop();
		webView.loadUrl(historyback.pop().url);
		return true;
	}

	/**
	 * 网页中选择的文件: 交给网页, 取消时为null
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1 && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			// Cleared after one result, so a later activity result is not delivered to the page
			// again.
			mUploadMessage = null;
		}
	}
}

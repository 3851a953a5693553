package cn.ralrotra.client3316484;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base of the app's chrome clients. Subclasses pick files in the openFileChooser overloads, which
 * older WebViews call; current WebViews call onShowFileChooser, which hands on to them.
 */
public class MyWebChromeClient extends WebChromeClient
{
	protected WebChromeClient wrapped;

	public MyWebChromeClient(WebChromeClient wrapped)
	{
		this.wrapped = wrapped;
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	{
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType)
	{
	}

	public void openFileChooser(ValueCallback uploadMsg)
	{
	}

	// The chosen Uri (null when cancelled) reaches the page as an array of one.
	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params)
	{
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, String.join(",", params.getAcceptTypes()), "");
		return true;
	}
}

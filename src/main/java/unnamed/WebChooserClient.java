/*
 * Chrome client for InnerWebView that answers page file inputs by launching a system content
 * picker and shows JavaScript alerts as native dialogs. Each chooser stores the page's callback in
 * the web view's mUploadMessage and starts the picker for a result with request code 1, so the
 * activity can deliver the chosen file to that callback. The two- and three-argument variants
 * always ask for images, while the one-argument variant accepts any type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.MyWebChromeClient;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.InnerWebView;

public final class WebChooserClient extends MyWebChromeClient {
   
	private InnerWebView webView;
	
	public WebChooserClient(InnerWebView webView,WebChromeClient webchromeclient) {
		super(webchromeclient);
		this.webView = webView;
	}
	
		@Override
		@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
	    {
			this.webView.mUploadMessage = uploadMsg;
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        intent.setType("image/*");
	        this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.str_SelectImage)), 1);
	    }

		@Override
		@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	    public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
	    {
			this.webView.mUploadMessage = uploadMsg;
	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        intent.setType("image/*");
	        this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.str_SelectImage)), 1);
	    }

		@Override
	    public final void openFileChooser(ValueCallback uploadMsg)
	    {
	        // Only this variant skips the request while an earlier callback is still stored; the
	        // other two overwrite it.
	        if (this.webView.mUploadMessage == null)
	        {
	        	this.webView.mUploadMessage = uploadMsg;
	            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	            intent.addCategory(Intent.CATEGORY_OPENABLE);
	            intent.setType("*/*");
	            this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.str_chooseFile)), 1);
	        }
	    }

		@Override
	    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	    {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.str_tip).setMessage(message).setNegativeButton(R.string.lblClose, new JsAlertDismissListener(this));
	        builder.setCancelable(true);
	        builder.create();
	        builder.show();
	        // The alert result is cancelled at once rather than when the dialog closes, so page
	        // script goes on while the dialog is shown; returning true tells the web view the
	        // alert has been handled.
	        result.cancel();
	        return true;
	    }
}

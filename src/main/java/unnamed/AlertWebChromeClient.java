/*
 * Passes the wrapped chrome client to the parent and overrides only the script-alert callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.MyWebChromeClient;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

/**
 * Shows page script alerts in a native dialog built on the current activity.
 */
public final class AlertWebChromeClient extends MyWebChromeClient {
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
        super(client);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on MyApplication.currentActivity rather than the WebView's context,
        // so some activity must be current when the page alerts.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.api_dialog_title).setMessage(message)
                .setNegativeButton(R.string.api_dialog_ok, new JsAlertDismissListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, before the user taps OK. Returning true tells the
        // WebView the alert was handled, so the page's script continues without waiting for the
        // dialog.
        result.cancel();
        return true;
    }
}

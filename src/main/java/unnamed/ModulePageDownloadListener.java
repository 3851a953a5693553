/*
 * Intercepts a download started by the module page's WebView and asks the user first, in a dialog
 * on the application's current activity. Confirming passes the URL to DownloadOpenListener and
 * cancelling goes to DownloadCancelListener. The user agent, content disposition, MIME type and
 * length are not passed on.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
        super();
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.ic_launcher).setTitle(R.string.api_dialog_title).setMessage(R.string.modal_download)
                .setPositiveButton(R.string.confirm_cancel_dialog_ok, new DownloadOpenListener(this, url))
                .setNegativeButton(R.string.confirm_cancel_dialog_cancel, new DownloadCancelListener(this)).show();
    }
}

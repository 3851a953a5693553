/*
 * When the WebView reports a download, this asks the user with an alert dialog instead of
 * downloading. The positive button hands the URL to a DownloadOpenListener and the negative button
 * a DownloadCancelListener; both receive this listener.
 */
package unnamed;

import android.webkit.DownloadListener;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 下载提示
 */
public final class DownloadPromptListener
    implements DownloadListener
{

    /**
     * 响应监听器
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new android.app.AlertDialog.Builder(activity)).setIcon(R.drawable.tipsign).setTitle(R.string.error).setMessage(R.string.msg_shareurl).setPositiveButton(R.string.ok, new DownloadOpenListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }

    /**
     * 带有main类型参数的构造方法
     * 
     * @param mainActivity
     *            main类型的参数
     */
    public DownloadPromptListener(main mainActivity)
    {
        activity = mainActivity;
    }

    /**
     * Activity that builds and owns the dialog.
     */
    final main activity;        // 本Activity
}

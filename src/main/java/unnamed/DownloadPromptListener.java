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
    public final void onDownloadStart(String s, String s1, String s2, String s3, long l)
    {
        (new android.app.AlertDialog.Builder(activity)).setIcon(R.drawable.tipsign).setTitle(R.string.error).setMessage(R.string.msg_shareurl).setPositiveButton(R.string.ok, new DownloadOpenListener(this, s)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }

    /**
     * 带有main类型参数的构造方法
     * 
     * @param mainactivity
     *            main类型的参数
     */
    public DownloadPromptListener(main mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * Used to build the prompt. Only the download URL, not the MIME type or length, goes to the
     * confirm listener.
     */
    final main activity;        // 本Activity
}

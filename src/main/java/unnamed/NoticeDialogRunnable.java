/*
 * Shows a notice message in an alert dialog. The confirm button goes through
 * NoticeConfirmListener, which saves the notice id and check date and opens the URL if there is
 * one; the cancel button goes through NoticeCancelListener. The button labels depend on whether a
 * URL is present.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 通知提示框
 */
public final class NoticeDialogRunnable
    implements Runnable
{

    /**
     * 实现Runnable的方法
     */
    public final void run()
    {
        String confirmText = activity.getString(R.string.msg_ok);
        String cancelText = activity.getString(R.string.msg_later);

        // An empty URL selects the msg_iknow and msg_donot labels in place of msg_ok and
        // msg_later. A null URL throws here before any dialog is built.
        if (url.equals("")) {
            confirmText = activity.getString(R.string.msg_iknow);
            cancelText = activity.getString(R.string.msg_donot);
        }

        (new android.app.AlertDialog.Builder(activity)).setIcon(R.drawable.tipsign).setTitle(R.string.msg_urlope).setMessage(message).setPositiveButton(confirmText, new NoticeConfirmListener(this)).setNegativeButton(cancelText, new NoticeCancelListener(this)).show();
    }

    /**
     * 带有五个参数的构造方法
     * 
     * @param activity
     *            main类型，父类
     * @param url
     *            字符串型，页面地址
     * @param message
     *            字符串，信息
     * @param lastId
     *            字符串，最后通知ID
     * @param lastCheckDate
     *            字符串，检查时间
     */
    public NoticeDialogRunnable(main activity, String url, String message,
            String lastId, String lastCheckDate)
    {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.lastId = lastId;
        this.lastCheckDate = lastCheckDate;
    }

    /**
     * The package-visible fields here are read by NoticeConfirmListener when the user confirms.
     */
    final main activity;        // 父Activity对象
    final String url;            // 页面地址
    private String message;            // 字符串
    final String lastId;
    final String lastCheckDate;        // 最后一次检查时间
}

/*
 * Shows an alert dialog with the message of a failed content load. Retry restarts the load through
 * LoadRetryListener, and exit goes through LoadCancelListener. Both listeners receive this
 * runnable.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 载入错误信息
 * 
 */
public final class LoadErrorRunnable
    implements Runnable
{

    /**
     * 实现Runnable
     */
    public final void run() {
        (new android.app.AlertDialog.Builder(activity))
        	.setIcon(R.drawable.tipsign)
            .setTitle(R.string.error)
            .setMessage(error.getMessage())
            .setPositiveButton(R.string.retry, new LoadRetryListener(this))
            .setNegativeButton(R.string.exit, new LoadCancelListener(this))
            .show();
    }

    /**
     * 带有两参数的构造方法
     * 
     * @param mainActivity
     *            main类型的实体
     * @param exception
     *            异常
     */
    public LoadErrorRunnable(main mainActivity, Exception exception) {
        activity = mainActivity;
        error = exception;
    }

    /**
     * Package-visible so LoadRetryListener can reach main's loading flag and load task.
     */
    final main activity;        // 本Activity

    private Exception error;        // 错误
}

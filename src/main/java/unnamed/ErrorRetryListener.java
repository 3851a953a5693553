/*
 * Retry button of the action error dialog. It shows the view's progress dialog again, then runs
 * the task returned by ActionView.getActionTask on a new worker thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * 错误页面监听
 */
final class ErrorRetryListener implements android.content.DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    	ActionView.getProgressDialog(errorRunnable.task.view).show();
        (new Thread(ActionView.getActionTask(errorRunnable.task.view))).start();
    }

    ErrorRetryListener(ErrorDialogRunnable runnable) {
        super();
        errorRunnable = runnable;
    }

    private ErrorDialogRunnable errorRunnable;

}

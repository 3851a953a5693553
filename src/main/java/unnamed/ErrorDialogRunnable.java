/*
 * Posted by ActionTask when an action call throws. It shows the exception message in an alert
 * dialog, then marks the view completed. Retry goes through ErrorRetryListener and quit through
 * ErrorFinishListener. If building or showing the dialog throws, the exception is swallowed and
 * completed is not set.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

/**
 * 显示错误
 */
final class ErrorDialogRunnable implements Runnable {

    public final void run() {
        try {
            (new android.app.AlertDialog.Builder(ActionView.getActivity(task.view)))
            	.setIcon(R.drawable.tipsign)
                .setTitle(R.string.error)
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, new ErrorRetryListener(this))
                .setNegativeButton(R.string.quit, new ErrorFinishListener(this))
                .show();
			ActionView.setCompleted(task.view, true);
        } catch (Exception ignored) {
        }
    }

    ErrorDialogRunnable(ActionTask actionTask, Exception e) {
        super();
        task = actionTask;
        error = e;
    }

    /**
     * Both button listeners read this to reach the view.
     */
    final ActionTask task;
    private Exception error;
}

/*
 * Quit button of the action error dialog. It finishes the activity that owns the failed action's
 * view, reached through the dialog's task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * 错误页面监听
 */
final class ErrorFinishListener implements android.content.DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(errorRunnable.task.view).finish();
    }

    ErrorFinishListener(ErrorDialogRunnable runnable) {
        super();
        errorRunnable = runnable;
    }

    private ErrorDialogRunnable errorRunnable;
}

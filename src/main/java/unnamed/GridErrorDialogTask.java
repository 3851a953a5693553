/*
 * Shows the grid's load error as an alert whose message is the caught exception's message, with
 * retry and cancel buttons. Any exception while building or showing the dialog is swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListGridView;

final class GridErrorDialogTask implements Runnable {
    private Exception error;
    /**
     * Read by both button listeners to reach the grid view.
     */
    final GridLoadTask task;

    GridErrorDialogTask(GridLoadTask gridLoadTask, Exception exception) {
        this.task = gridLoadTask;
        this.error = exception;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CListGridView.getActivity(this.task.view)).setIcon(R.drawable.alert).setTitle(R.string.error).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new GridErrorRetryListener(this)).setNegativeButton(R.string.cancel, new GridErrorCancelListener(this)).show();
        } catch (Exception e) {
        }
    }
}

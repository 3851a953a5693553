/*
 * Retry button of the grid's load-error dialog: it shows the progress dialog again, since the
 * failed load dismissed it, and reruns the same load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorDialogTask dialogTask;

    GridErrorRetryListener(GridErrorDialogTask gridErrorDialogTask) {
        this.dialogTask = gridErrorDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getProgressDialog(this.dialogTask.task.view).show();
        new Thread(CListGridView.getLoadTask(this.dialogTask.task.view)).start();
    }
}

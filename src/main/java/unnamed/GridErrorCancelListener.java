/*
 * Cancel button of the grid's load-error dialog: it finishes the activity that hosts the grid,
 * reached through the dialog task, its load task and that task's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CListGridView;

final class GridErrorCancelListener implements DialogInterface.OnClickListener {
    private GridErrorDialogTask dialogTask;

    GridErrorCancelListener(GridErrorDialogTask gridErrorDialogTask) {
        this.dialogTask = gridErrorDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getActivity(this.dialogTask.task.view).finish();
    }
}

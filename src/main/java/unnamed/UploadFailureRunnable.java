/*
 * Runs on the UI thread after a failed upload and puts the task's entry back to 0% progress and
 * deletable, so the adapter shows its remove button again, then refreshes the grid.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

final class UploadFailureRunnable
    implements Runnable {

    private PhotoUploadTask task;

    public final void run()
    {
        WeShopEvaluationView.getPicAdapter(task.evaluationView).getEntry(task.position).progress = 0;
        WeShopEvaluationView.getPicAdapter(task.evaluationView).getEntry(task.position).deletable = 1;
        WeShopEvaluationView.getPicAdapter(task.evaluationView).notifyDataSetChanged();
    }

    UploadFailureRunnable(PhotoUploadTask uploadTask)
    {
        super();
        task = uploadTask;
    }
}

/*
 * Retry button of the error alert: it starts the view's load runnable on a new thread and shows
 * the progress dialog again while the load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class WeiboErrorRetryListener implements DialogInterface.OnClickListener {
    private WeiboErrorDialogTask dialogTask;

    WeiboErrorRetryListener(WeiboErrorDialogTask weiboErrorDialogTask) {
        this.dialogTask = weiboErrorDialogTask;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        new Thread(WeiboDetailPageView.getLoadRunnable(this.dialogTask.loader.weiboDetailView)).start();
        WeiboDetailPageView.getProgressDialog(this.dialogTask.loader.weiboDetailView).show();
    }
}

/*
 * Close button of the error alert: it finishes the weibo detail view's activity, reaching the view
 * through the dialog task's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class WeiboErrorFinishListener implements DialogInterface.OnClickListener {
    private WeiboErrorDialogTask dialogTask;

    WeiboErrorFinishListener(WeiboErrorDialogTask weiboErrorDialogTask) {
        this.dialogTask = weiboErrorDialogTask;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        WeiboDetailPageView.getActivity(this.dialogTask.loader.weiboDetailView).finish();
    }
}

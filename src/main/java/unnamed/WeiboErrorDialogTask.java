/*
 * Posted to the UI thread to show an alert with the exception's message. It offers a retry button
 * that restarts loading and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class WeiboErrorDialogTask implements Runnable {
    final HtmlLoadRunnable loader;
    private Exception exception;

    WeiboErrorDialogTask(HtmlLoadRunnable htmlLoadRunnable, Exception exception) {
        this.loader = htmlLoadRunnable;
        this.exception = exception;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.loader.weiboDetailView)).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(this.exception.getMessage()).setPositiveButton(R.string.abstract_error_retry, new WeiboErrorRetryListener(this)).setNegativeButton(R.string.lblClose, new WeiboErrorFinishListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

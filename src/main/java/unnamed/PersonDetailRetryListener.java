/*
 * Retry button of the person detail error dialog. It starts the reload task on a new thread and
 * then shows the progress dialog that the failed load had dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailRetryListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(PersonDetailPageView.getReloadTask(this.dialog.loader.view)).start();
        PersonDetailPageView.getProgressDialog(this.dialog.loader.view).show();
    }
}

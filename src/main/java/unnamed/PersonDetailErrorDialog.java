/*
 * The person detail load task posts this runnable to the page's handler after a failed load. It
 * shows the exception message on the page's activity with retry and OK buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    private Exception error;
    final PersonDetailLoadTask loader;

    PersonDetailErrorDialog(PersonDetailLoadTask loader, Exception e) {
        this.loader = loader;
        this.error = e;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is printed and swallowed, and then no
        // dialog appears.
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.api_dialog_title).setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.abstract_error_retry, new PersonDetailRetryListener(this))
                    .setNegativeButton(R.string.api_dialog_ok, new PersonDetailErrorDismissListener(this)).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}

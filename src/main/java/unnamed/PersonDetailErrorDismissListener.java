/*
 * OK button of the person detail error dialog. It reaches the page's activity through the dialog's
 * load task and finishes it, so the page closes instead of only the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

final class PersonDetailErrorDismissListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog dialog;

    PersonDetailErrorDismissListener(PersonDetailErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(this.dialog.loader.view).finish();
    }
}

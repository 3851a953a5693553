/*
 * Negative-button handler of the module page error dialog. It reaches the page's activity through
 * the dialog's load task and finishes it, so choosing cancel closes the whole page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ModulePageView;

final class ModulePageErrorCancelListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog dialog;

    ModulePageErrorCancelListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(this.dialog.loader.view).finish();
    }
}

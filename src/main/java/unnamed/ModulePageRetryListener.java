/*
 * Retry button of the module page error dialog. It shows the progress dialog again, since the
 * failed load dismissed it, and starts the view's reload task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ModulePageView;

final class ModulePageRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog dialog;

    ModulePageRetryListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(this.dialog.loader.view).show();
        new Thread(ModulePageView.getReloadTask(this.dialog.loader.view)).start();
    }
}

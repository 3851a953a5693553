/*
 * The load task posts this runnable to the page's handler when loading throws, so the dialog is
 * built where the handler runs rather than on the loading thread. The dialog shows the exception
 * message and offers retry and cancel listeners, and both reach the page through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
    private Exception error;
    final ModulePageLoadTask loader;

    ModulePageErrorDialog(ModulePageLoadTask loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.api_dialog_title).setMessage(this.error.getMessage())
                .setPositiveButton(R.string.abstract_error_retry, new ModulePageRetryListener(this))
                .setNegativeButton(R.string.abstract_error_cancel, new ModulePageErrorCancelListener(this)).show();
    }
}

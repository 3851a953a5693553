/*
 * Shows the shake view's loading-failure alert with a fixed message and only a cancel button;
 * exceptions while building or showing it are printed, not rethrown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
    private CShakeView view;

    public ShakeErrorDialogTask(CShakeView cShakeView) {
        this.view = cShakeView;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CShakeView.getActivity(this.view)).setIcon(R.drawable.alert).setTitle(R.string.error).setMessage(R.string.no_loading).setNegativeButton(R.string.cancel, new ShakeErrorCancelListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

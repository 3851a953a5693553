/*
 * Dialog button handler with an empty body, so pressing the button does nothing beyond the
 * dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.BaseActivity;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(BaseActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}

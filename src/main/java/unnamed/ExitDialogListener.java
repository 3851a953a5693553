/*
 * Confirm handler for the exit dialog raised from HtmlModeHomeClickListener. Through that
 * listener's owner chain it sets RESULT_OK on the activity, calls exitApp, then terminates the
 * process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlModeHomeClickListener outer;

    ExitDialogListener(HtmlModeHomeClickListener listener) {
        this.outer = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.outer.owner.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}

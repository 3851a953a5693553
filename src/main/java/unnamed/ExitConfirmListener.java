/*
 * Confirm handler for the exit dialog raised from HtmlModeBackListener. It reaches the HTML-mode
 * activity through the back listener's owner chain, sets RESULT_OK, calls exitApp and then ends
 * the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private HtmlModeBackListener outer;

    ExitConfirmListener(HtmlModeBackListener htmlModeBackListener) {
        this.outer = htmlModeBackListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.outer.owner.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}

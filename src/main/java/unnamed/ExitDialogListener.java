package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlModeHomeClickListener outer;

    ExitDialogListener(HtmlModeHomeClickListener htmlModeDialogHolder) {
        this.outer = htmlModeDialogHolder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.outer.owner.owner.activity.setResult(-1);
        MyApplication.instance.exitApp();
        System.exit(0);
    }
}

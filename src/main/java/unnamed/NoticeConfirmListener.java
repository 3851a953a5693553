/*
 * Confirm button of the notice dialog. It saves the notice's last id and check date in main's
 * settings under NotifyLastID and NotifyLastCheckDate. It then opens the notice URL with a VIEW
 * intent if the URL is not empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3316484.main;

/**
 * 通知确认
 * 
 */
final class NoticeConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    	main.getSettings(owner.activity).save("NotifyLastID", owner.lastId);
    	main.getSettings(owner.activity).save("NotifyLastCheckDate", owner.lastCheckDate);
        // With an empty URL the ids are still saved, but nothing is opened.
        if (!owner.url.equals("")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(owner.url));
            owner.activity.startActivity(intent);
        }
    }

    NoticeConfirmListener(NoticeDialogRunnable owner) {
        super();
        this.owner = owner;
    }

    private NoticeDialogRunnable owner;        // 所属的提示框
}

/*
 * When the telephone area of a map card is clicked, opens the phone dialer with the card's tel
 * value filled in. ACTION_DIAL shows the number but does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3316484.MapCardActivity;

final class DialClickListener implements View.OnClickListener {
    private MapCardSetup parent;

    DialClickListener(MapCardSetup mapCardSetup) {
        this.parent = mapCardSetup;
    }

    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri
                .parse("tel:" + MapCardActivity.getCardInfo(this.parent.activity).tel));
        this.parent.activity.startActivity(intent);
    }
}

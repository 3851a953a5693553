package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

/**
 * Does nothing when clicked; the view argument is not kept.
 */
public final class EmptyDialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    public EmptyDialogClickListener2(WeShopReceiverAddressAddView view) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}

/*
 * Dialog button listener built with the address-add view; it keeps no reference to that view, and
 * its click handler runs no code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

public final class AddressErrorDialogListener implements android.content.DialogInterface.OnClickListener {
    public AddressErrorDialogListener(WeShopReceiverAddressAddView view) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}

/*
 * Region picker click handler: it shows the address view's shared progress dialog, then loads the
 * city list on a new thread through CityLoadRunnable, which later dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

public final class AddressRegionClickListener implements android.view.View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public AddressRegionClickListener(WeShopReceiverAddressAddView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.dialog.show();
        new Thread(new CityLoadRunnable(this)).start();
    }
}

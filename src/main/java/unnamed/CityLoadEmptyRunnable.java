/*
 * Runs when a city load succeeded but returned no children: from the view's handler it posts
 * CityLoadErrorRunnable to that same handler, so the no-result message shows on a later turn.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class CityLoadEmptyRunnable implements Runnable {
    final CityLoadRunnable parent;

    CityLoadEmptyRunnable(CityLoadRunnable cityLoadRunnable) {
        this.parent = cityLoadRunnable;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.getHandler(this.parent.owner.view).post(new CityLoadErrorRunnable(this));
    }
}

/*
 * Last step of the empty city-list path: it reaches the address view through
 * CityLoadEmptyRunnable, CityLoadRunnable and AddressRegionClickListener, and shows the
 * city_no_result string through the view's showError.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class CityLoadErrorRunnable implements Runnable {
    private CityLoadEmptyRunnable parent;

    CityLoadErrorRunnable(CityLoadEmptyRunnable cityLoadEmptyRunnable) {
        this.parent = cityLoadEmptyRunnable;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showError(this.parent.parent.owner.view, WeShopReceiverAddressAddView.getActivity(this.parent.parent.owner.view), this.parent.parent.owner.view.getResources().getString(R.string.city_no_result));
    }
}

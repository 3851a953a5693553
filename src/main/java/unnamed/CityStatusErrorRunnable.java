/*
 * Posted by CityLoadRunnable when the city load reports failure; it keeps that result and, on the
 * view's handler, shows the status message it carries through the address view's showError.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressAddView;

final class CityStatusErrorRunnable implements Runnable {
    private CityLoadRunnable parent;
    private CityListResult cityResult;

    CityStatusErrorRunnable(CityLoadRunnable cityLoadRunnable, CityListResult cityListResult) {
        this.parent = cityLoadRunnable;
        this.cityResult = cityListResult;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showError(this.parent.owner.view, WeShopReceiverAddressAddView.getActivity(this.parent.owner.view), this.cityResult.status.message);
    }
}

package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

final class ShopHomeSearchFailureTask implements Runnable {
    private ShopHomeSearchLoader distance;
    private ShopEntryListResult loader;

    ShopHomeSearchFailureTask(ShopHomeSearchLoader shopHomeSearchLoader, ShopEntryListResult hmVar) {
        this.distance = shopHomeSearchLoader;
        this.loader = hmVar;
    }

    /**
     * Dismisses the loading dialog and shows the server message. The list is cleared only if no
     * adapter was ever set.
     */
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.distance.view).dismiss();
        WeShopShopHomeView.showError(this.distance.view, WeShopShopHomeView.getActivity(this.distance.view), this.loader.status.message);
        if (WeShopShopHomeView.getItemAdapter(this.distance.view) == null) {
            WeShopShopHomeView.getListView(this.distance.view).setAdapter(null);
        }
    }
}

/*
 * Posted when the search reply reports failure: it dismisses the loading dialog and shows the
 * reply's status message.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

final class ShopHomeSearchFailureTask implements Runnable {
    private ShopHomeSearchLoader loader;
    private ShopEntryListResult result;

    ShopHomeSearchFailureTask(ShopHomeSearchLoader shopHomeSearchLoader, ShopEntryListResult page) {
        this.loader = shopHomeSearchLoader;
        this.result = page;
    }

    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.view).dismiss();
        WeShopShopHomeView.showError(this.loader.view, WeShopShopHomeView.getActivity(this.loader.view), this.result.status.message);
        // If no adapter has been made yet, the list is explicitly given no adapter rather than an
        // empty one.
        if (WeShopShopHomeView.getItemAdapter(this.loader.view) == null) {
            WeShopShopHomeView.getListView(this.loader.view).setAdapter(null);
        }
    }
}

/*
 * Posted after a successful search to dismiss the loading dialog and show the rows the loader
 * built.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

final class ShopHomeSearchSuccessTask implements Runnable {
    private ShopHomeSearchLoader loader;

    ShopHomeSearchSuccessTask(ShopHomeSearchLoader shopHomeSearchLoader) {
        this.loader = shopHomeSearchLoader;
    }

    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.view).dismiss();
        // The first result creates the adapter and attaches it to the list. Later results replace
        // the adapter's rows, refresh it, and clear the searching flag if it is set.
        if (WeShopShopHomeView.getItemAdapter(this.loader.view) == null) {
            WeShopShopHomeView.setItemAdapter(this.loader.view, new ShopHomeAdapter(this.loader.view, WeShopShopHomeView.getActivity(this.loader.view), WeShopShopHomeView.getRows(this.loader.view)));
            WeShopShopHomeView.getListView(this.loader.view).setAdapter(WeShopShopHomeView.getItemAdapter(this.loader.view));
        } else {
            WeShopShopHomeView.getItemAdapter(this.loader.view).setItems(WeShopShopHomeView.getRows(this.loader.view));
            WeShopShopHomeView.getItemAdapter(this.loader.view).notifyDataSetChanged();
            if (WeShopShopHomeView.isSearching(this.loader.view)) {
                WeShopShopHomeView.setSearching(this.loader.view, false);
            }
        }
    }
}

/*
 * Posted to the view's handler when the search request throws; it only dismisses the loading
 * dialog, with no message shown.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

final class ShopHomeSearchErrorTask implements Runnable {
    private ShopHomeSearchLoader loader;

    ShopHomeSearchErrorTask(ShopHomeSearchLoader shopHomeSearchLoader) {
        this.loader = shopHomeSearchLoader;
    }

    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.view).dismiss();
    }
}

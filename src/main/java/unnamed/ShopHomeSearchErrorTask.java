package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

final class ShopHomeSearchErrorTask implements Runnable {
    private ShopHomeSearchLoader distance;

    ShopHomeSearchErrorTask(ShopHomeSearchLoader shopHomeSearchLoader) {
        this.distance = shopHomeSearchLoader;
    }

    /**
     * Exception path: only dismisses the loading dialog, with no message shown.
     */
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.distance.view).dismiss();
    }
}

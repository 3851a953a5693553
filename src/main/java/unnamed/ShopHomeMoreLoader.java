package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商家首页载入下一页runnable
 *
 */
public final class ShopHomeMoreLoader implements Runnable {
    private WeShopShopHomeView view;

    public ShopHomeMoreLoader(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    /**
     * Delegates to the view's loadNextPage; holds no state beyond the view.
     */
    public final void run() {
        WeShopShopHomeView.loadNextPage(this.view);
    }
}

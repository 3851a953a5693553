package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商家首页重新刷新runnable
 *
 */
public final class ShopHomeRefresher implements Runnable {
    private WeShopShopHomeView view;

    public ShopHomeRefresher(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    /**
     * Delegates to the view's refresh; holds no state beyond the view.
     */
    public final void run() {
        WeShopShopHomeView.refresh(this.view);
    }
}

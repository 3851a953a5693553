/*
 * Runnable that calls WeShopShopHomeView.reload on the given view, so that a reload can be posted
 * to a handler or run on a thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask
    implements Runnable
{

    public ShopHomeRefreshTask(WeShopShopHomeView view)
    {
        homeView = view;
    }

    private WeShopShopHomeView homeView;

    @Override
    public final void run()
    {
        WeShopShopHomeView.reload(homeView);
    }
}

/*
 * Pairs the left and right entries of one shop home row; ShopHomeAdapter accepts a null right
 * entry.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

public final class ShopHomeItem
{

    public ShopEntry leftItem;
    public ShopEntry rightItem;

    public ShopHomeItem(WeShopShopHomeView view)
    {
    }
}

/*
 * Runnable that, when posted, sets the shop home search field's layout params to the object given
 * at construction; it does the same work as ShopHomeLayoutApplier.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商铺首页搜索框布局设置runnable
 *
 */
public final class ShopHomeSearchCollapser implements Runnable {
    private RelativeLayout.LayoutParams params;
    private WeShopShopHomeView view;

    public ShopHomeSearchCollapser(WeShopShopHomeView weShopShopHomeView, RelativeLayout.LayoutParams layoutParams) {
        this.view = weShopShopHomeView;
        this.params = layoutParams;
    }

    public final void run() {
        WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(this.params);
    }
}

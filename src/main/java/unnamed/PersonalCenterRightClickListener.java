package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * Behaves the same as PersonalCenterLeftClickListener: it routes the entry's action, then marks an item of the view opened.
 */
final class PersonalCenterRightClickListener implements android.view.View.OnClickListener {
    private PersonalCenterAdapter outer;
    private ShopEntry item;

    PersonalCenterRightClickListener(PersonalCenterAdapter adapter, ShopEntry shopEntry) {
        this.outer = adapter;
        this.item = shopEntry;
    }

    @Override
    public final void onClick(View view) {
        ActionRouter.openAction(this.outer.activity, this.item.action, null);
	    WeShopPersonalCenterView.setItemOpened(this.outer.view, true);
    }
}

package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * Routes the entry's action, then marks an item of the personal-center view opened.
 */
final class PersonalCenterLeftClickListener implements android.view.View.OnClickListener {
    private PersonalCenterAdapter outer;
    private ShopEntry item;

    PersonalCenterLeftClickListener(PersonalCenterAdapter adapter, ShopEntry shopEntry) {
        this.outer = adapter;
        this.item = shopEntry;
    }

    @Override
    public final void onClick(View view) {
	    // The route call comes before setItemOpened.
	    ActionRouter.openAction(this.outer.activity, this.item.action, null);
	    WeShopPersonalCenterView.setItemOpened(this.outer.view, true);
    }
}

/*
 * Click handler that uses ActionRouter to open the action of the first entry in the given friend
 * item's shop section.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopEntryClickListener
    implements android.view.View.OnClickListener
{

    public ShopEntryClickListener(WeShopUserInfoView view, FriendItem shop)
    {
        infoView = view;
        // The item is kept by reference, so the entry that gets opened is the first one at click
        // time.
        item = shop;
    }

    private WeShopUserInfoView infoView;
    private FriendItem item;

    @Override
    public final void onClick(View view)
    {
        // Opens the first entry's action, so item.shopSection.entries must not be empty.
        ActionRouter.openAction(WeShopUserInfoView.getActivity(infoView), item.shopSection.entries.get(0).action, null);
    }
}

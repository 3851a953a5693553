/*
 * Opens the dialer with the shop's phone number when the view is clicked, and does nothing when
 * the number is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

public final class ShopPhoneDialListener implements View.OnClickListener {
    private ShopDetail shop;
    private WeShopAroundDetailView detailView;

    public ShopPhoneDialListener(WeShopAroundDetailView view, ShopDetail shopDetail) {
        this.detailView = view;
        this.shop = shopDetail;
    }

    @Override
    public final void onClick(View v) {
        if (!this.shop.phone.equals("")) {
            // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no
            // call permission is involved.
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.shop.phone));
            dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.detailView).startActivity(dial);
        }
    }
}

/*
 * Copies the detail view's loaded shop detail into its widgets: the title view and page title,
 * logo, hours, address, subtitle, phone, the detail page in the WebView, the promotion text and
 * the discount badge. Nothing happens while no shop detail is loaded. Each string field is tested
 * with equals, so all of them must be non-null. An empty string counts as absent. Most widgets
 * then keep what they already show, while the title, hours and phone fall back to fixed text.
 */
package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
    private WeShopAroundDetailView detailView;

    public ShopDetailUpdater(WeShopAroundDetailView v) {
        this.detailView = v;
    }

    @Override
    public final void run() {
        if (WeShopAroundDetailView.getShopDetail(this.detailView) != null) {
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).title.equals("")) {
                WeShopAroundDetailView.getTitleView(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).title);
                WeShopAroundDetailView.getActivity(this.detailView).setPageTitle(WeShopAroundDetailView.getShopDetail(this.detailView).title, null);
            } else {
                // An empty title leaves the title view unchanged and sets only the page title,
                // using the shop_title string resource.
                WeShopAroundDetailView.getActivity(this.detailView).setPageTitle(this.detailView.getContext().getString(R.string.shop_title), null);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).imageUrl.equals("")) {
                // The logo is requested only for a non-empty URL; with an empty one the logo view
                // keeps its current image.
                WeShopAroundDetailView.getActivity(this.detailView).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.detailView),
                        WeShopAroundDetailView.getShopDetail(this.detailView).imageUrl, WeShopAroundDetailView.getLogoView(this.detailView), null, 70, 70, "", 0);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).businessHours.equals("")) {
                // Hours always start with the same fixed label. An empty value gets a fixed
                // placeholder after the label instead of being left blank.
                WeShopAroundDetailView.getHoursView(this.detailView).setText("营业时间: " + WeShopAroundDetailView.getShopDetail(this.detailView).businessHours);
            } else {
                WeShopAroundDetailView.getHoursView(this.detailView).setText("营业时间: 暂无");
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).address.equals("")) {
                WeShopAroundDetailView.getAddressView(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).address);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).subtitle.equals("")) {
                WeShopAroundDetailView.getSubtitleView(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).subtitle);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).phone.equals("")) {
                WeShopAroundDetailView.getPhoneView(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).phone);
            } else {
                // An empty phone shows the shop_phone string resource instead.
                WeShopAroundDetailView.getPhoneView(this.detailView).setText(R.string.shop_phone);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).detailUrl.equals("")) {
                // The detail page is loaded into the view's WebView by URL only when one is
                // present; otherwise the WebView keeps its current page.
                WeShopAroundDetailView.getWebView(this.detailView).loadUrl(WeShopAroundDetailView.getShopDetail(this.detailView).detailUrl);
            }
            if (!WeShopAroundDetailView.getShopDetail(this.detailView).promotion.equals("")) {
                WeShopAroundDetailView.getPromoView(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).promotion);
            }
            // Only discountType 1 shows the badge, with fixed text on an ad_red background. Any
            // other value hides the badge with INVISIBLE, which keeps its layout space.
            switch (WeShopAroundDetailView.getShopDetail(this.detailView).discountType) {
                case 1:
                    WeShopAroundDetailView.getDiscountView(this.detailView).setText("折");
                    WeShopAroundDetailView.getDiscountView(this.detailView).setBackgroundColor(this.detailView.getResources().getColor(R.color.ad_red));
                    break;
                default:
                    WeShopAroundDetailView.getDiscountView(this.detailView).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}

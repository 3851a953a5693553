/*
 * Runnable that fills the map card views from the activity's card info. It loads the picture, sets
 * the title, subtitle, address and telephone texts, makes the telephone area open the dialer, and
 * uses the title as the page title. It sets view contents, so it has to run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3316484.MapCardActivity;

public final class MapCardSetup implements Runnable {
    final MapCardActivity activity;

    public MapCardSetup(MapCardActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The same picture width and height both size the requested image URL and are passed to
        // the loader as the target dimensions.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).picUrl,
                MapCardActivity.getPicWidth(this.activity), MapCardActivity.getPicHeight(this.activity)), MapCardActivity.getPicView(this.activity),
                this.activity.defaultImage, MapCardActivity.getPicWidth(this.activity),
                MapCardActivity.getPicHeight(this.activity), null, 0);
        MapCardActivity.getLabelView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
        MapCardActivity.getSubtitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).subtitle);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
        MapCardActivity.getTelView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).tel);
        MapCardActivity.getTelDetailLayout(this.activity).setOnClickListener(new DialClickListener(this));
        this.activity.setPageTitle(MapCardActivity.getCardInfo(this.activity).title, null);
    }
}

/*
 * Flips the map view's locating flag and brings the location client, compass and button icon in
 * line with the new state. Switching on starts the client if needed, prepares the view and asks
 * for a fix; switching off stops the client if it runs.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListMapView;

final class LocationToggleTask implements Runnable {
    private LocationToggleListener listener;

    LocationToggleTask(LocationToggleListener locationToggleListener) {
        this.listener = locationToggleListener;
    }

    @Override
    public final void run() {
        // The flag is flipped first, and both branches below read the new value.
        CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
        if (CListMapView.isLocating(this.listener.view)) {
            // The client is started only when it is not already running, and below stopped only
            // when it is.
            if (!CListMapView.getLocationClient(this.listener.view).isStarted()) {
                CListMapView.getLocationClient(this.listener.view).start();
            }
            CListMapView.prepareLocation(this.listener.view);
            CListMapView.getLocationClient(this.listener.view).requestLocation();
            CListMapView.getLocationOverlay(this.listener.view).enableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.location_center);
        } else {
            if (CListMapView.getLocationClient(this.listener.view).isStarted()) {
                CListMapView.getLocationClient(this.listener.view).stop();
            }
            CListMapView.getLocationOverlay(this.listener.view).disableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.location);
        }
    }
}

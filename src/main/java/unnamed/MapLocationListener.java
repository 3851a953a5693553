/*
 * Receives location fixes, copies position, accuracy radius and direction into the view's location
 * data, shows them in the location overlay and animates the map to the new point. A null fix is
 * ignored.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    private CListMapView view;

    public MapLocationListener(CListMapView cListMapView) {
        this.view = cListMapView;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location != null) {
            CListMapView.getLocationData(this.view).latitude = location.getLatitude();
            CListMapView.getLocationData(this.view).longitude = location.getLongitude();
            CListMapView.getLocationData(this.view).accuracy = location.getRadius();
            CListMapView.getLocationData(this.view).direction = location.getDerect();
            // The overlay gets the data only after all four fields are set, and refresh redraws
            // the map with it.
            CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
            CListMapView.getMapView().refresh();
            // Degrees become integer microdegrees, so latitude 31.2 gives 31200000; the handler's
            // message 1 is passed along with the animation.
            CListMapView.getMapController(this.view).animateTo(new GeoPoint((int) (CListMapView.getLocationData(this.view).latitude * 1000000.0d), (int) (CListMapView.getLocationData(this.view).longitude * 1000000.0d)), CListMapView.getHandler(this.view).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation location) {
    }
}

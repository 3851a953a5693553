/*
 * Sets the map up from the view's result: it centres on the first topic at zoom 14, builds the
 * marker overlay from all topics and adds a hidden popup for marker titles.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.Drawable;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapSetupTask implements Runnable {
    private CListMapView view;

    public MapSetupTask(CListMapView cListMapView) {
        this.view = cListMapView;
    }

    @Override
    public final void run() {
        // Needs at least one topic, and the first must have parseable coordinates; an empty string
        // makes parseDouble throw.
        GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(CListMapView.getResult(this.view).topics.get(0).detail.mapInfo.latitude) * 1000000.0d), (int) (Double.parseDouble(CListMapView.getResult(this.view).topics.get(0).detail.mapInfo.longitude) * 1000000.0d));
        CListMapView.getMapController(this.view).setZoom(14);
        CListMapView.getMapController(this.view).setCenter(geoPoint);
        CListMapView.getMapController(this.view).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable drawable = this.view.getResources().getDrawable(R.drawable.marker);
        // Bounds from the intrinsic size give the marker drawable its drawn size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The overlay constructor fills the view's overlay item list, so addItem below must run
        // after it.
        CListMapView.setMarkerOverlay(this.view, new MapMarkerOverlay(this.view, drawable, CListMapView.getResult(this.view).topics, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getMarkerOverlay(this.view));
        CListMapView.getMarkerOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
        CListMapView.getMapView().refresh();
        // The popup is created here, after the overlay, and MapMarkerOverlay's tap handlers use
        // it.
        CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_pop, null));
        // The popup wraps its content and is not anchored to a point yet.
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
        // The popup stays hidden until a marker is tapped.
        CListMapView.getPopupView().setVisibility(View.GONE);
    }
}

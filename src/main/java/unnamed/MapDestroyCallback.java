/*
 * On destroy, stops the location client when one exists, then destroys the shared map view, which
 * is reached statically rather than through the held view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListMapView;

public final class MapDestroyCallback implements LifecycleListener {
    private CListMapView view;

    public MapDestroyCallback(CListMapView cListMapView) {
        this.view = cListMapView;
    }

    @Override
    public final void onDestroy() {
        if (CListMapView.getLocationClient(this.view) != null) {
            CListMapView.getLocationClient(this.view).stop();
        }
        CListMapView.getMapView().destroy();
    }
}

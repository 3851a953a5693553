/*
 * Refresh resumes the shared map view; the view passed to the constructor is not stored.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {
    public MapResumeCallback(CListMapView cListMapView) {
    }

    @Override
    public final void refresh() {
        CListMapView.getMapView().onResume();
    }
}

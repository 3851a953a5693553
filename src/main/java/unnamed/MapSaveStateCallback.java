/*
 * Saves the shared map view's instance state into the given bundle; the view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3316484.view.CListMapView;

public final class MapSaveStateCallback implements BundleSaver {
    public MapSaveStateCallback(CListMapView cListMapView) {
    }

    @Override
    public final void saveValues(Bundle bundle) {
        CListMapView.getMapView().onSaveInstanceState(bundle);
    }
}

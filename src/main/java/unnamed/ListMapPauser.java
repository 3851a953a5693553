/*
 * Pauses the map view returned by the static CListMapView.getMapView().
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListMapView;

public class ListMapPauser {
    public ListMapPauser(CListMapView view) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}

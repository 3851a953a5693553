/*
 * Hands a saved-state bundle to the map view returned by the static CListMapView.getMapView() so
 * that view restores its instance state.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3316484.view.CListMapView;

public class ListMapStateRestorer {
    public ListMapStateRestorer(CListMapView view) {
    }

    public void restoreState(Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}

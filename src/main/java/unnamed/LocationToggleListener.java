/*
 * A click on the locate button posts a LocationToggleTask to the map view's handler, so the toggle
 * runs there instead of in the click callback.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListMapView;

public final class LocationToggleListener implements View.OnClickListener {
    /**
     * Read by LocationToggleTask to reach the map view.
     */
    final CListMapView view;

    public LocationToggleListener(CListMapView cListMapView) {
        this.view = cListMapView;
    }

    @Override
    public final void onClick(View v) {
        CListMapView.getHandler(this.view).post(new LocationToggleTask(this));
    }
}

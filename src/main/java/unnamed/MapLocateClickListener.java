/*
 * Click listener for the map's location button. Instead of toggling directly, it posts a
 * MyLocationToggleTask on the map view's handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener
{	
	final CListGMapView mapView;
	
	public MapLocateClickListener(CListGMapView view)
	{
		this.mapView = view;		
	}
	
	@Override
	public final void onClick(View v)
	{
		this.mapView.handler.post(new MyLocationToggleTask(this));
	}
}

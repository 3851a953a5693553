/*
 * Toggles the map view's my-location layer; it runs on the view's handler after the locate button
 * is clicked. Turning it off disables the location dot and the compass and restores the normal
 * button drawable. Turning it on enables both and sets the hover drawable. It then opens the
 * system location settings when GPS is off, or centres the camera on the last known location.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggleTask implements Runnable
{
	private MapLocateClickListener listener;
	
	
	MyLocationToggleTask(MapLocateClickListener clickListener)
	{
		this.listener = clickListener;
	}
	
	@Override
	public final void run()
	{
		if (CListGMapView.isLocationEnabled(this.listener.mapView))
		{
			CListGMapView.getGoogleMap(this.listener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocationButton(this.listener.mapView).setBackgroundResource(R.drawable.skin_button_location);
			CListGMapView.getGoogleMap(this.listener.mapView).getUiSettings().setCompassEnabled(false);	
			// The view's flag is set last, and the next click reads it to choose the opposite
			// branch.
			CListGMapView.setLocationEnabled(this.listener.mapView, false);
		}
		else
		{
			CListGMapView.getGoogleMap(this.listener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocationButton(this.listener.mapView).setBackgroundResource(R.drawable.skin_button_location_hover);
			CListGMapView.getGoogleMap(this.listener.mapView).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocationEnabled(this.listener.mapView, true);
			
			// Location stays enabled even when GPS is off; the user is sent to the settings screen
			// and the camera does not move.
			if (!CListGMapView.isGpsEnabled(this.listener.mapView))
			{
				//GPS未开启，引导用户打开定位设置
				this.listener.mapView.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));              			    
			}
			else
			{
				// Centring needs a connected location client with a fix; otherwise location is
				// enabled but the camera does not move.
				if (CListGMapView.getLocationClient(this.listener.mapView) != null)
					if (CListGMapView.getLocationClient(this.listener.mapView).isConnected() && CListGMapView.getLocationClient(this.listener.mapView).getLastLocation() != null)
					{
            			// Animates to the last fix at zoom level 14.
            			CListGMapView.getGoogleMap(this.listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(
                          new LatLng(CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLatitude(), 
                        		  CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLongitude()), 14));											
					}													
			}
		}
	}
}

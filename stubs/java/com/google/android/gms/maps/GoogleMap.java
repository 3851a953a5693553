/*
 * Stand-in for Google Maps' GoogleMap (a map is a renderer and is not rebuilt): it keeps the camera
 * position, the markers and whether the my-location layer shows; a camera move is done at once.
 * It draws no map and reaches no map service.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
	private final UiSettings uiSettings = new UiSettings();
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraPosition camera;
	private boolean myLocation;

	GoogleMap()
	{
	}

	public void addMarker(MarkerOptions options)
	{
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update)
	{
		camera = update.position;
	}

	public void animateCamera(CameraUpdate update)
	{
		camera = update.position;
	}

	public CameraPosition getCameraPosition()
	{
		return camera;
	}

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled)
	{
		myLocation = enabled;
	}

	public boolean isMyLocationEnabled()
	{
		return myLocation;
	}
}

/*
 * Stand-in for Google Maps' CameraPosition (a map is a renderer and is not rebuilt): where the map
 * looks, at which zoom.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition
{
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing)
	{
		this.target = target;
		this.zoom = zoom;
	}
}

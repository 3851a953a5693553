/*
 * Stand-in for Google Maps' MarkerOptions (a map is a renderer and is not rebuilt): a marker's
 * point and title.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions
{
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position)
	{
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title)
	{
		this.title = title;
		return this;
	}
}

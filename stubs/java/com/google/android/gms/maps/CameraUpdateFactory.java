/*
 * Stand-in for Google Maps' CameraUpdateFactory (a map is a renderer and is not rebuilt).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom)
	{
		return new CameraUpdate(new CameraPosition(target, zoom, 0, 0));
	}
}

/*
 * Stand-in for Google Maps' CameraUpdate (a map is a renderer and is not rebuilt): the camera
 * position a move goes to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate
{
	final CameraPosition position;

	CameraUpdate(CameraPosition position)
	{
		this.position = position;
	}
}

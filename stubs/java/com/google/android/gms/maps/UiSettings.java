/*
 * Stand-in for Google Maps' UiSettings (a map is a renderer and is not rebuilt).
 */
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean compass;

	public void setCompassEnabled(boolean enabled)
	{
		compass = enabled;
	}
}

/*
 * Stand-in for the Baidu location SDK's BDLocation (location is a device and is not rebuilt): a fix
 * of the device's LocationManager.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation
{
	private final Location fix;

	BDLocation(Location fix)
	{
		this.fix = fix;
	}

	public double getLatitude()
	{
		return fix.getLatitude();
	}

	public double getLongitude()
	{
		return fix.getLongitude();
	}

	public float getRadius()
	{
		return fix.getAccuracy();
	}

	public float getDerect()
	{
		return fix.getBearing();
	}
}

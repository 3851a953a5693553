/*
 * Stand-in for Google Play services' LocationClient (location is a device and is not rebuilt): it
 * connects at once and hands on the last fix of the device's LocationManager (GPS, else network).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient
{
	private final LocationManager manager;
	private boolean connected;

	public LocationClient(Context context)
	{
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect()
	{
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public Location getLastLocation()
	{
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}

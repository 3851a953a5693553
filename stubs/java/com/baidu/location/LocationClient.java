/*
 * Stand-in for the Baidu location SDK's LocationClient (location is a device and is not rebuilt):
 * it hands on the fixes of the device's LocationManager (GPS): while started, each new fix, and on
 * request the last one, to the registered listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient
{
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LocationListener updates = this::deliver;
	private boolean started;

	public LocationClient(Context context)
	{
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public boolean isStarted()
	{
		return started;
	}

	public void start()
	{
		started = true;
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0F, updates, Looper.getMainLooper());
	}

	public void stop()
	{
		started = false;
		manager.removeUpdates(updates);
	}

	/**
	 * Asks for a fix: the last one the device has, if any, is handed on; 0 when asked, 1 when the
	 * client is not started.
	 */
	public int requestLocation()
	{
		if (!started)
			return 1;
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (fix != null)
			handler.post(() -> deliver(fix));
		return 0;
	}

	private void deliver(Location fix)
	{
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(new BDLocation(fix));
	}
}

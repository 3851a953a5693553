/*
 * Stand-in for the Baidu map SDK's MapController (a map is a renderer and is not rebuilt): it keeps
 * the map's centre and zoom level; a move is done at once, and then its message is sent.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController
{
	private final MapView mapView;
	GeoPoint center;
	int zoom = 12;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void setZoom(int level)
	{
		zoom = level;
		mapView.refresh();
	}

	public void setCenter(GeoPoint point)
	{
		center = point;
		mapView.refresh();
	}

	public void enableClick(boolean enabled)
	{
	}

	public void animateTo(GeoPoint point, Message done)
	{
		setCenter(point);
		if (done != null)
			done.sendToTarget();
	}
}

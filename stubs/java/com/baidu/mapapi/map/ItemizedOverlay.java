/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (a map is a renderer and is not rebuilt): it
 * holds the markers; a tap on the map at a point, which the renderer reports, is a tap on the
 * marker at that point.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView)
	{
	}

	public void addItem(List<Item> list)
	{
		items.addAll(list);
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView)
	{
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).getPoint().equals(point))
				return onTap(i);
		return false;
	}
}

/*
 * Stand-in for Google Maps' MapView (a map is a renderer and is not rebuilt): a plain layout that
 * hands out its map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context)
	{
		super(context);
	}

	public GoogleMap getMap()
	{
		return map;
	}
}

/*
 * Stand-in for the Baidu map SDK's MapView (a map is a renderer and is not rebuilt): a plain layout
 * that holds the views placed on the map, its overlays and its controller's centre and zoom, keeps
 * these in a saved state and lets them go when destroyed. It draws no map and reaches no map
 * service; isPaused() tells the host whether the renderer would run.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout
{
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private boolean paused;

	public MapView(Context context)
	{
		super(context);
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public GeoPoint getMapCenter()
	{
		return controller.center;
	}

	public int getZoomLevel()
	{
		return controller.zoom;
	}

	public void refresh()
	{
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on)
	{
	}

	public void onResume()
	{
		paused = false;
	}

	public void onPause()
	{
		paused = true;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void destroy()
	{
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state)
	{
		state.putInt("map_zoom", controller.zoom);
		if (controller.center != null)
			state.putIntArray("map_center", new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state)
	{
		controller.zoom = state.getInt("map_zoom", controller.zoom);
		int[] center = state.getIntArray("map_center");
		if (center != null)
			controller.center = new GeoPoint(center[0], center[1]);
	}

	/**
	 * A view's place on the map: its point (null for none) and alignment.
	 */
	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align)
		{
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}

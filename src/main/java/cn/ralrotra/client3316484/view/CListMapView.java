/*
 * Fetches one page of topics for an action item and shows them as markers on a map, with a button
 * at the bottom left that toggles location tracking. bind registers a location listener and five
 * activity lifecycle callbacks, then fetches page 1 on a new thread. A failed response posts a
 * message, a non-empty success posts MapSetupTask, and an exception is logged and posts a
 * fetch-failed message. All of these are posted through handler onto the view's thread. mapView
 * and popupView are static, so each newly constructed view replaces the map and popup that every
 * instance's static accessors return.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.ListMapPauser;
import unnamed.ListMapStateRestorer;
import unnamed.LocationToggleListener;
import unnamed.MapDestroyCallback;
import unnamed.MapLocationListener;
import unnamed.MapMarkerOverlay;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapSetupTask;
import unnamed.TopicListResult;

/**
 * 地图上的专题: 每个有地点的专题一个标记, 点标记显示地点名称, 再点打开它的功能项; 定位按钮开关定位
 */
public class CListMapView extends FrameLayout
{
	/**
	 * Overwritten by every constructor call, so getMapView and prepareLocation act on the most
	 * recently created map.
	 */
	private static MapView mapView;          // 地图, 同时只显示一个
	private static View popupView;           // 标记上方的地点名称
	private BaseActivity activity;
	private TopicListResult result;
	private Handler handler = new Handler();
	private MapController mapController;
	private MapMarkerOverlay markerOverlay;
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	/**
	 * -1 while no marker's name is shown.
	 */
	private int selectedIndex = -1;          // 显示了名称的标记
	private boolean locating;
	private LocationClient locationClient;
	/**
	 * A single object created with the view and reused for every location update it receives.
	 */
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private Button locateButton;

	public CListMapView(Context context)
	{
		super(context);
		mapView = new MapView(context);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The controller belongs to the map created just above, not to any earlier static map.
		mapController = mapView.getController();
		locateButton = new Button(context);
		locateButton.setText(R.string.map_locate);
		locateButton.setTextColor(Color.WHITE);
		locateButton.setBackgroundResource(R.drawable.location);
		locateButton.setOnClickListener(new LocationToggleListener(this));
		// Added after the map, so the FrameLayout draws the button on top of it, anchored to the
		// bottom-left corner.
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
	}

	/**
	 * 载入功能项的专题, 显示在地图上; 页面的恢复, 暂停, 保存与恢复状态, 关闭都传给地图
	 */
	public void bind(final BaseActivity activity, final ActionItem item)
	{
		this.activity = activity;
		// A new location client per bind. Its listener is registered before any callback could
		// start locating.
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		// The callbacks are added before the fetch starts, so they are in place whatever the fetch
		// returns.
		activity.addCallback(new MapResumeCallback(this));
		activity.addCallback(new ListMapPauser(this));
		activity.addCallback(new MapSaveStateCallback(this));
		activity.addCallback(new ListMapStateRestorer(this));
		activity.addCallback(new MapDestroyCallback(this));
		new Thread() {
			public void run()
			{
				try {
					// Only page 1 is requested, so the markers come from that page alone.
					final TopicListResult loaded = ApiClient.requestPage(activity, item.url, "", 1, 0, item.actionParam);
					// Stored before anything is posted, so code run from the posted task can read
					// it through getResult.
					result = loaded;
					// A successful but empty list posts nothing: the map shows no markers and no
					// message.
					if (!loaded.result.success)
						handler.post(new Runnable() {
							public void run()
							{
								ActionRouter.showMessage(activity, loaded.result.message, loaded.result);
							}
						});
					else if (loaded.topics.size() > 0)
						handler.post(new MapSetupTask(CListMapView.this));
				} catch (Exception e) {
					// On any exception the URL is logged, and a generic fetch-failed text is shown
					// with no result object.
					ApiClient.logError("CListMapView", item.url, e);
					handler.post(new Runnable() {
						public void run()
						{
							ActionRouter.showMessage(activity, activity.getString(R.string.text_common_fetch_failed), null);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 准备定位图层: 第一次定位时加到地图上
	 */
	public static void prepareLocation(CListMapView view)
	{
		// Created lazily and added to the map's overlays once. Later calls reuse it, so this view
		// never adds the overlay twice.
		if (view.locationOverlay == null) {
			view.locationOverlay = new MyLocationOverlay(mapView);
			mapView.getOverlays().add(view.locationOverlay);
		}
	}

	public static MapView getMapView()
	{
		return mapView;
	}

	public static View getPopupView()
	{
		return popupView;
	}

	/**
	 * Shared across instances like mapView. The stored view is returned so callers can assign and
	 * use it in one step.
	 */
	public static View setPopupView(View value)
	{
		popupView = value;
		return value;
	}

	public static BaseActivity getActivity(CListMapView view)
	{
		return view.activity;
	}

	public static TopicListResult getResult(CListMapView view)
	{
		return view.result;
	}

	public static Handler getHandler(CListMapView view)
	{
		return view.handler;
	}

	public static MapController getMapController(CListMapView view)
	{
		return view.mapController;
	}

	public static MapMarkerOverlay getMarkerOverlay(CListMapView view)
	{
		return view.markerOverlay;
	}

	public static MapMarkerOverlay setMarkerOverlay(CListMapView view, MapMarkerOverlay value)
	{
		view.markerOverlay = value;
		return value;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view)
	{
		return view.overlayItems;
	}

	public static int getSelectedIndex(CListMapView view)
	{
		return view.selectedIndex;
	}

	public static int setSelectedIndex(CListMapView view, int value)
	{
		view.selectedIndex = value;
		return value;
	}

	public static boolean isLocating(CListMapView view)
	{
		return view.locating;
	}

	public static boolean setLocating(CListMapView view, boolean value)
	{
		view.locating = value;
		return value;
	}

	public static LocationClient getLocationClient(CListMapView view)
	{
		return view.locationClient;
	}

	public static LocationData getLocationData(CListMapView view)
	{
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view)
	{
		return view.locationOverlay;
	}

	public static Button getLocateButton(CListMapView view)
	{
		return view.locateButton;
	}
}

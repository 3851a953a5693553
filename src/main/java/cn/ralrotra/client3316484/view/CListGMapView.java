/*
 * An activity that shows topics as markers on a Google map. onCreate adds a full-size MapView and
 * a bottom-aligned locate button to contentLayout and connects a LocationClient. It then fetches
 * page 1 of the intent's ActionItem on a background thread. The result is posted through handler
 * to showTopics on the UI thread, which marks every topic that has coordinates. The locate
 * listener is handed this activity and reaches the map, client, button and locationEnabled flag
 * through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.MapInfo;
import unnamed.MapLocateClickListener;
import unnamed.TopicListResult;

/**
 * 谷歌地图上的专题: 每个有地点的专题一个标记, 以第一个为中心; 定位按钮开关"我的位置"
 */
public class CListGMapView extends BaseActivity
{
	public Handler handler = new Handler();
	private GoogleMap googleMap;
	private Button locationButton;
	private LocationClient locationClient;
	private boolean locationEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MapView mapView = new MapView(this);
		contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		googleMap = mapView.getMap();
		locationButton = new Button(this);
		locationButton.setText(R.string.map_locate);
		locationButton.setTextColor(Color.WHITE);
		locationButton.setBackgroundResource(R.drawable.skin_button_location);
		locationButton.setOnClickListener(new MapLocateClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentLayout.addView(locationButton, params);
		locationClient = new LocationClient(this);
		// The client is connected here and disconnected in onDestroy, so it lives as long as the
		// activity.
		locationClient.connect();
		// The intent must carry an ActionItem under this key. item is final so the loader thread
		// can read it.
		final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		new Thread() {
			public void run()
			{
				try {
					// Only page 1 is requested, so topics on later pages get no marker.
					final TopicListResult loaded = ApiClient.requestPage(CListGMapView.this, item.url, "", 1, 0, item.actionParam);
					handler.post(new Runnable() {
						public void run()
						{
							showTopics(loaded);
						}
					});
				} catch (Exception e) {
					// A failed request is only logged. The map stays without markers and no
					// message is shown.
					ApiClient.logError("CListGMapView", item.url, e);
				}
			}
		}.start();
	}

	/**
	 * 专题的地点加为标记, 地图以第一个为中心
	 */
	private void showTopics(TopicListResult result)
	{
		// A result the server marks as unsuccessful shows its message and adds no markers.
		if (!result.result.success) {
			ActionRouter.showMessage(this, result.result.message, result.result);
			return;
		}
		boolean centred = false;
		for (int i = 0; i < result.topics.size(); i++) {
			MapInfo place = result.topics.get(i).detail.mapInfo;
			// Topics with an empty latitude or longitude are skipped. Non-empty values must parse
			// as numbers, or parseDouble throws.
			if (place.latitude.equals("") || place.longitude.equals(""))
				continue;
			LatLng point = new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
			googleMap.addMarker(new MarkerOptions().position(point).title(place.title));
			// Only the first topic with a location moves the camera, at zoom 14. After that,
			// centred stays true for the rest of the loop.
			if (!centred)
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
			centred = true;
		}
	}

	@Override
	protected void onDestroy()
	{
		// The location client is released before the activity's own teardown.
		locationClient.disconnect();
		super.onDestroy();
	}

	/**
	 * GPS是否开启
	 */
	public static boolean isGpsEnabled(Context context)
	{
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static GoogleMap getGoogleMap(CListGMapView view)
	{
		return view.googleMap;
	}

	public static Button getLocationButton(CListGMapView view)
	{
		return view.locationButton;
	}

	public static LocationClient getLocationClient(CListGMapView view)
	{
		return view.locationClient;
	}

	public static boolean isLocationEnabled(CListGMapView view)
	{
		return view.locationEnabled;
	}

	public static boolean setLocationEnabled(CListGMapView view, boolean value)
	{
		view.locationEnabled = value;
		return value;
	}
}

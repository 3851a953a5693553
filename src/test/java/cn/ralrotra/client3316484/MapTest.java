/*
 * Drives the store-map screens end to end against a local ShopServer. Each test registers a device
 * account, starts the home activity with its login string, follows the home web page's group link
 * and opens one topic entry. Two helpers supply what a test device lacks: tap feeds a marker's own
 * point to the marker overlay, and fix pushes a GPS location through Robolectric's LocationManager
 * shadow. The tests then check the Baidu map view, its popup and location client, the place card,
 * lifecycle handling, a failed topic list and the Google map variant.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3316484.view.CListGMapView;
import cn.ralrotra.client3316484.view.CListMapView;
import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** The topics on the map (group "图文专区"), the place card, locating, the Google map. */
@RunWith(RobolectricTestRunner.class)
public class MapTest
{
	/**
	 * Each test starts its own server in setUp and stops it in tearDown.
	 */
	private ShopServer server;
	private main home;
	private LocationManager location;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// userRegAuto registers a device named test, and the LoginStr from its reply is the login
		// string the home activity is started with.
		home = AppTestSupport.startHome(server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr"));
		// Taken from the home activity, so fix and the GPS tests work on the same shadowed
		// location service the app uses.
		location = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Follows the home web page's link to the group "图文专区", opens its entry at index and gives the intent it starts. */
	private Intent open(int index)
	{
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// shouldOverrideUrlLoading must return true, meaning the client handles the actiongroup
		// link itself instead of loading it, and that is what starts the group page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:8"));
		BaseActivity group = AppTestSupport.next(home);
		// The group page's first content child is a ModulePageView, and the topic ListView is the
		// first child of its content.
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		shadowOf(items).performItemClick(index);
		return started(group);
	}

	private static Intent started(Activity from)
	{
		// A one-slot array lets the lambda keep the intent it polled, because a lambda cannot
		// assign a local variable. The wait ends once an intent has been started.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Opens "门店地图" and waits for its markers. */
	private ActivityController<BaseActivity> openMap()
	{
		// Entry 4 is the map topic. setup runs create, start and resume, so the map view exists
		// before the markers are awaited.
		ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, open(4)).setup();
		// The markers come from data loaded after setup, so the test waits for the overlay to
		// exist instead of checking at once.
		settle(() -> CListMapView.getMarkerOverlay(map(page.get())) != null);
		return page;
	}

	private static CListMapView map(BaseActivity page)
	{
		return (CListMapView) page.contentLayout.getChildAt(0);
	}

	/** The renderer's part: a tap on the map at the marker's point. */
	private static void tap(CListMapView view, int marker)
	{
		// Using the overlay item's own point makes the tap land exactly on that marker.
		GeoPoint point = CListMapView.getOverlayItems(view).get(marker).getPoint();
		CListMapView.getMarkerOverlay(view).onTap(point, CListMapView.getMapView());
	}

	/** The device's part: a GPS fix. */
	private void fix(double latitude, double longitude)
	{
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		// simulateLocation records the fix as the provider's last location and passes it to
		// registered listeners.
		shadowOf(location).simulateLocation(fix);
	}

	private static int background(View view)
	{
		// Compares by the drawable resource the background was created from, which tells the on
		// and off button skins apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void topicsWithAPlaceAreMarkersCentredOnTheFirst()
	{
		BaseActivity page = openMap().get();
		assertEquals("门店地图", page.titleText.getText().toString());
		CListMapView view = map(page);
		// "店内实拍" has no place
		assertEquals(2, CListMapView.getOverlayItems(view).size());
		// Points are in microdegrees, so 31195500 is 31.1955°. The expected centre is marker 0's
		// point, not a midpoint of the two markers.
		assertEquals(new GeoPoint(31195500, 121436500), CListMapView.getOverlayItems(view).get(1).getPoint());
		assertEquals(new GeoPoint(31230400, 121473700), CListMapView.getMapView().getMapCenter());
		assertEquals(14, CListMapView.getMapView().getZoomLevel());
		// The popup stays hidden until a marker is tapped.
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
	}

	@Test
	public void markerShowsItsPlaceThenOpensItsAction()
	{
		BaseActivity page = openMap().get();
		CListMapView view = map(page);
		// The first tap on a marker only shows its popup, with the topic's address line.
		tap(view, 1);
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("徐家汇店", ((TextView) CListMapView.getPopupView().findViewById(R.id.address)).getText().toString());
		// A tap at 0,0 lies on no marker and must hide the popup again.
		CListMapView.getMarkerOverlay(view).onTap(new GeoPoint(0, 0), CListMapView.getMapView());
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
		// a second tap opens the topic's action: its photos
		tap(view, 1);
		tap(view, 1);
		Intent photos = started(page);
		assertEquals(103, ((ActionItem) photos.getSerializableExtra("ActionItem")).actionType);
		assertEquals("&TopicID=3", ((ActionItem) photos.getSerializableExtra("ActionItem")).actionParam);
		// the first topic's selected action is its place card
		tap(view, 0);
		tap(view, 0);
		Intent card = started(page);
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		// The card intent carries a serialised MapInfo under mapitem, and its title is the first
		// place's name.
		assertEquals("人民广场店", ((unnamed.MapInfo) card.getSerializableExtra("mapitem")).title);
	}

	@Test
	public void placeCardShowsThePlaceAndDialsItsPhone()
	{
		BaseActivity page = openMap().get();
		tap(map(page), 0);
		tap(map(page), 0);
		// The card is built from the exact intent the second tap started, so it shows whatever the
		// map passed on.
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, started(page)).setup().get();
		assertEquals("人民广场店", card.titleText.getText().toString());
		assertEquals("人民广场店", ((TextView) card.findViewById(R.id.lable)).getText().toString());
		assertEquals("春季新品首发", ((TextView) card.findViewById(R.id.subtitle)).getText().toString());
		assertEquals("上海市黄浦区人民大道100号", ((TextView) card.findViewById(R.id.address)).getText().toString());
		assertEquals("021-63270001", ((TextView) card.findViewById(R.id.tel)).getText().toString());
		ImageView picture = (ImageView) card.findViewById(R.id.defpic);
		// The picture arrives later and is scaled to getPicWidth, so the test waits until the
		// shown bitmap has that width.
		settle(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == MapCardActivity.getPicWidth(card));
		card.findViewById(R.id.teldetail).performClick();
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
		// place the call.
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-63270001", dial.getDataString());
	}

	@Test
	public void locateTogglesTheLocationLayerAndFixesMoveTheMap()
	{
		CListMapView view = map(openMap().get());
		Button locate = CListMapView.getLocateButton(view);
		// The fix is set before the click. The expected centre 31240000, 121500000 is 31.24° and
		// 121.50° times one million.
		fix(31.24, 121.50);
		locate.performClick();
		settle(() -> new GeoPoint(31240000, 121500000).equals(CListMapView.getMapView().getMapCenter()));
		assertEquals(R.drawable.location_center, background(locate));
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		// While the layer is on, each new fix re-centres the map.
		fix(31.25, 121.51);
		settle(() -> new GeoPoint(31250000, 121510000).equals(CListMapView.getMapView().getMapCenter()));
		locate.performClick();
		settle(() -> !CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.location, background(locate));
		// After the second click stops the client, a third fix must leave the centre at the second
		// fix.
		fix(31.26, 121.52);
		settle(() -> true);
		assertEquals(new GeoPoint(31250000, 121510000), CListMapView.getMapView().getMapCenter());
	}

	@Test
	public void lifecycleReachesTheMap()
	{
		ActivityController<BaseActivity> page = openMap();
		CListMapView view = map(page.get());
		MapView mapView = CListMapView.getMapView();
		// Pausing the activity must pause the MapView, and resuming must resume it.
		page.pause();
		assertTrue(mapView.isPaused());
		page.resume();
		assertFalse(mapView.isPaused());
		// State is saved while the map still shows its first centre, so restoring it after
		// locating must bring that centre back.
		Bundle saved = new Bundle();
		page.saveInstanceState(saved);
		fix(31.24, 121.50);
		CListMapView.getLocateButton(view).performClick();
		settle(() -> new GeoPoint(31240000, 121500000).equals(mapView.getMapCenter()));
		page.restoreInstanceState(saved);
		assertEquals(new GeoPoint(31230400, 121473700), mapView.getMapCenter());
		// Destroy must stop the location client and clear every overlay from the map.
		page.pause().stop().destroy();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertTrue(mapView.getOverlays().isEmpty());
	}

	@Test
	public void failedListShowsTheServersMessage()
	{
		// A hand-built ActionItem routes to the topic list page for TopicID 9. The page it starts
		// must show the server's message in an AlertDialog.
		ActionItem item = new ActionItem();
		item.actionType = 12;
		item.url = "/list/TopicList.aspx";
		item.actionParam = "&TopicID=9";
		ActionRouter.openAction(home, item, null);
		Robolectric.buildActivity(BaseActivity.class, started(home)).setup();
		// Polls until the latest dialog is an AlertDialog with that text, because the failure
		// shows after setup has returned.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& "专题不存在".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
	}

	@Test
	public void googleMapShowsTheTopicsAndTogglesMyLocation()
	{
		// Entry 5 of the same group opens the Google map variant.
		Intent intent = open(5);
		assertEquals(CListGMapView.class.getName(), intent.getComponent().getClassName());
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		GoogleMap map = CListGMapView.getGoogleMap(page);
		settle(() -> map.getCameraPosition() != null);
		// 31.2304 is the first topic's 31230400 microdegrees, so the Google camera also opens on
		// the first place, at zoom 14.
		assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(14, map.getCameraPosition().zoom, 0);
		Button button = CListGMapView.getLocationButton(page);
		// GPS off: my location goes on, and the user is sent to the location settings
		button.performClick();
		settle(() -> map.isMyLocationEnabled());
		assertEquals(R.drawable.skin_button_location_hover, background(button));
		// With GPS off in the shadow, the click also starts the system location settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
		button.performClick();
		settle(() -> !map.isMyLocationEnabled());
		assertEquals(R.drawable.skin_button_location, background(button));
		// GPS on: the camera goes to the last fix
		fix(31.24, 121.50);
		button.performClick();
		settle(() -> map.getCameraPosition().target.latitude == 31.24);
		assertEquals(121.50, map.getCameraPosition().target.longitude, 1e-9);
		assertEquals(14, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void myLocationWithGpsOnButNoFixYetKeepsTheCamera()
	{
		// GPS is on but no fix has been simulated, so there is no last location and the camera
		// must stay on the first topic.
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, open(5)).setup().get();
		GoogleMap map = CListGMapView.getGoogleMap(page);
		settle(() -> map.getCameraPosition() != null);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		CListGMapView.getLocationButton(page).performClick();
		settle(() -> map.isMyLocationEnabled());
		assertEquals(31.2304, map.getCameraPosition().target.latitude, 1e-9);
	}
}

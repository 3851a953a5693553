/*
 * Robolectric tests for the four community detail screens, run against a local ShopServer that is
 * started fresh for each test. A screen is reached in one of two ways: through the launcher, where
 * the home WebView handles the link "actiongroup:9" and an entry is clicked in the group list, or
 * directly, by giving ActionRouter an ActionItem of a kind and id. Helpers poll with settle or
 * waitFor until a bound view shows the expected text. Tests then check texts and visibility, and
 * the ActionItem or Intent of the next started screen. Tests also count server requests by path,
 * and some change server.data partway through to simulate new content; tests that stop the server
 * assign the restarted instance back to the field.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** The detail pages of the home web page's group "社区": commodity (kind 5), post (6), person's feed (7), shake (8). */
@RunWith(RobolectricTestRunner.class)
public class DetailTest
{
	/**
	 * Holds whichever server instance is live, because tests that stop and restart the server
	 * replace it; tearDown stops the last one assigned.
	 */
	private ShopServer server;

	@Before
	public void setUp() throws Exception
	{
		// Each test gets new server data, so changes a test makes to posts or likes do not carry
		// into the next test.
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** From the launcher: the home web page's group "社区", its entry at index. */
	private static BaseActivity fromLauncher(int index)
	{
		main home = AppTestSupport.startHome("stored");
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// A true return means the app handles the actiongroup link itself instead of loading it in
		// the WebView, so the group screen it starts can be taken with next(home).
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:9"));
		BaseActivity group = next(home);
		// Depends on the group screen's nesting: the first child of contentLayout is a
		// ModulePageView, and the first child of its content view is the list of entries.
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		shadowOf(items).performItemClick(index);
		// Per the tests below, index 0 gives the commodity, 1 the post, 2 the person's feed and 3
		// the shake screen.
		return next(group);
	}

	/** The screen that the router opens for the detail item of the kind and id. */
	private static BaseActivity open(int kind, int id)
	{
		// A plain Activity serves as the opener so that the router's start request is recorded on
		// its shadow, where next(opener) reads it.
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = kind;
		item.actionId = id;
		item.name = "详情";
		ActionRouter.openAction(opener, item, null);
		return next(opener);
	}

	private static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The item that the next started screen opens */
	private static ActionItem opened(Activity from)
	{
		// The router puts the item into the started screen's intent as the serializable extra
		// "ActionItem"; the kind and id are read from that.
		return (ActionItem) next(from).getIntent().getSerializableExtra("ActionItem");
	}

	private int requests(String path)
	{
		// Counts only entries exactly equal to the path, so several tests compare the count before
		// and after an action instead of relying on an absolute number.
		return (int) server.requests.stream().filter(path::equals).count();
	}

	private static AlertDialog dialog()
	{
		Dialog[] found = new Dialog[1];
		// ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise a loading
		// spinner shown before the error would be returned in place of the error dialog.
		settle(() -> (found[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && !(found[0] instanceof ProgressDialog) && found[0].isShowing());
		return (AlertDialog) found[0];
	}

	/** The commodity screen of the id, once bound */
	private static BaseActivity commodity(BaseActivity screen, String title)
	{
		// The title is set only once the server's reply has been bound, so the screen is polled
		// until it shows the title.
		waitFor(() -> text(screen.contentLayout, R.id.commodity_title).equals(title));
		return screen;
	}

	@Test
	public void commodityFromTheLauncherShowsItsDetail()
	{
		BaseActivity screen = commodity(fromLauncher(0), "陶瓷马克杯");
		assertEquals("陶瓷马克杯", screen.titleText.getText().toString());
		assertEquals("手工上釉 350毫升", text(screen.contentLayout, R.id.commodity_subtitle));
		assertEquals("￥29.9", text(screen.contentLayout, R.id.commodity_price));
		TextView original = (TextView) screen.findViewById(R.id.commodity_original_price);
		assertEquals("￥39.9", original.getText().toString());
		// The original price must be drawn struck through, which is tested through the paint's
		// flag bit.
		assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		// The label agrees with 29.9 / 39.9 ≈ 0.749, which is 7.5 tenths of the full price.
		assertEquals("7.5折", text(screen.contentLayout, R.id.commodity_discount));
		assertEquals("库存12件，1人看过", text(screen.contentLayout, R.id.commodity_remark));
		assertEquals("立即购买", text(screen.contentLayout, R.id.commodity_button_text));
		assertEquals("领取优惠券", text(screen.contentLayout, R.id.commodity_extra_button_text));
		assertEquals("店铺公告", text(screen.contentLayout, R.id.commodity_notice_title));
		assertEquals("本店推荐", text(screen.contentLayout, R.id.commodity_store_name));
		GridView thumbnails = (GridView) screen.findViewById(R.id.commodity_thumbnail_grid);
		// The grid creates its child views only after layout, so the test waits for both
		// thumbnails before reading the second one.
		settle(() -> thumbnails.getChildCount() == 2);
		assertEquals("不锈钢保温壶", text(thumbnails.getChildAt(1), R.id.commodity_thumbnail_label));
		// The picture must be 95 percent of the screen width, computed with integer division; for
		// example, a 480 pixel screen gives 456.
		int side = screen.screenWidth * 95 / 100;
		assertEquals(side, screen.findViewById(R.id.commodity_picture).getLayoutParams().width);
	}

	@Test
	public void commodityTapsOpenTheirActionsTheAlbumAndShare()
	{
		BaseActivity screen = commodity(open(5, 1), "陶瓷马克杯");
		screen.findViewById(R.id.commodity_notice).performClick();
		// Each tap is checked at once, because opened reads the next started screen and the
		// following tap starts another.
		assertEquals("notice", opened(screen).url);
		screen.findViewById(R.id.commodity_store_row).performClick();
		assertEquals(107, opened(screen).actionType);
		GridView thumbnails = (GridView) screen.findViewById(R.id.commodity_thumbnail_grid);
		settle(() -> thumbnails.getChildCount() == 2);
		thumbnails.getChildAt(0).performClick();
		assertEquals(2, opened(screen).actionId);
		screen.findViewById(R.id.commodity_extra_button).performClick();
		assertEquals(MyCouponActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.findViewById(R.id.commodity_picture).performClick();
		Intent album = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		// The album receives every picture of the commodity, in order, as a string array under
		// "piclist".
		assertArrayEquals(new String[] { "/img/page.png", "/img/home.png" }, album.getStringArrayExtra("piclist"));
		screen.findViewById(R.id.commodity_share_button).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("陶瓷马克杯", share.getStringExtra("Title"));
		assertEquals("/img/page.png", share.getStringExtra("ImageURL"));
	}

	/** Sold out: the button shows it, greyed and without action; no original price, notice or store; the views count up */
	@Test
	public void soldOutCommodityKeepsItsButtonWithoutActionAndHidesWhatItLacks()
	{
		// The first opening is one view, so the second opening of the same commodity reads "2人看过".
		commodity(open(5, 2), "棉质毛巾");
		BaseActivity screen = commodity(open(5, 2), "棉质毛巾");
		assertEquals("库存0件，2人看过", text(screen.contentLayout, R.id.commodity_remark));
		View button = screen.findViewById(R.id.commodity_button);
		assertEquals("已售罄", text(screen.contentLayout, R.id.commodity_button_text));
		assertEquals(View.VISIBLE, button.getVisibility());
		// The sold-out button stays visible but has no click listener, so tapping it does nothing.
		assertFalse(button.hasOnClickListeners());
		assertEquals(R.drawable.commodity_button_gray, shadowOf(button.getBackground()).getCreatedFromResId());
		for (int id : new int[] { R.id.commodity_original_price, R.id.commodity_discount, R.id.commodity_notice, R.id.commodity_store,
				R.id.commodity_extra_button })
			assertEquals(View.GONE, screen.findViewById(id).getVisibility());
	}

	@Test
	public void unknownCommodityOffersItsActionsAndARetry()
	{
		BaseActivity screen = open(5, 99);
		AlertDialog failed = dialog();
		assertEquals("商品不存在", shadowOf(failed).getTitle().toString());
		// In the failure dialog's list, index 1 is the retry; index 0, used at the end of the
		// test, opens the main screen.
		assertEquals("重新载入", failed.getListView().getAdapter().getItem(1));
		// The count is taken just before the retry, so the assertion checks for exactly one more
		// request regardless of how many the first load made.
		int asked = requests("/content/ContentShow.aspx");
		shadowOf(failed.getListView()).performItemClick(1);
		// The retry fails again for the unknown id, so the test waits for a new AlertDialog that
		// differs from the first one.
		settle(() -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(asked + 1, requests("/content/ContentShow.aspx"));
		shadowOf(dialog().getListView()).performItemClick(0);
		assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** With the server away: the error, whose retry loads once the server is back, and whose close leaves */
	@Test
	public void unreachableServerShowsTheErrorWithRetryAndClose() throws Exception
	{
		// The server is stopped before the screen opens, so the first load fails with the generic
		// tip dialog rather than a "not found" list.
		server.stop();
		BaseActivity screen = open(5, 1);
		AlertDialog error = dialog();
		assertEquals(screen.getString(R.string.str_tip), shadowOf(error).getTitle().toString());
		// The restarted server is assigned back to the field so that tearDown stops it; the
		// positive button then retries the load.
		server = AppTestSupport.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		commodity(screen, "陶瓷马克杯");

		server.stop();
		// onMenuItemSelected reloads the screen, as the feed reload test also relies on; with the
		// server down this brings up the error again, and its negative button finishes the screen.
		screen.onMenuItemSelected();
		AlertDialog again = dialog();
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(screen::isFinishing);
	}

	/** The post screen, once its author is shown */
	private static BaseActivity post(BaseActivity screen, String author)
	{
		waitFor(() -> text(screen.contentLayout, R.id.weibo_name).equals(author));
		return screen;
	}

	/** Waits until the post's list shows the rows of these names (or the label of the last row) */
	private static void rows(BaseActivity screen, String names)
	{
		ListView list = (ListView) screen.findViewById(R.id.weibo_list);
		settle(() -> {
			StringBuilder shown = new StringBuilder();
			// Rows are read only after the list has laid out as many children as the adapter has
			// items; until then the joined text stays incomplete and settle keeps polling.
			for (int i = 0; list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount() && i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				// A row whose section label is visible is a label row, such as "点击载入更多", so its
				// label is read instead of a commenter's name.
				shown.append(i > 0 ? "," : "").append(text(row, row.findViewById(R.id.section_label).getVisibility() == View.VISIBLE
						? R.id.section_label : R.id.commenter_name));
			}
			return shown.toString().equals(names);
		});
	}

	@Test
	public void postFromTheLauncherShowsItsLikesAndLoadsTheNextPage() throws Exception
	{
		BaseActivity screen = post(fromLauncher(1), "林小雨");
		assertEquals("新买的陶瓷马克杯，手感很好，颜色也正。", text(screen.contentLayout, R.id.weibo_content));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.weibo_image).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.weibo_forwarded).getVisibility());
		assertEquals("2024-05-06 10:20", text(screen.contentLayout, R.id.weibo_subtitle));
		assertEquals("赞:4", text(screen.contentLayout, R.id.weibo_like_tab));
		assertEquals("评论:5", text(screen.contentLayout, R.id.weibo_comment_tab));
		rows(screen, "陈阿梅,王大力,赵晓东,点击载入更多");

		((ListView) screen.findViewById(R.id.weibo_list)).getChildAt(3).performClick();
		rows(screen, "陈阿梅,王大力,赵晓东,孙丽");
		// Loading the further page does not request the post's detail path again, so that path is
		// hit only once.
		assertEquals(1, requests("/weibo/WeiboDetail.aspx"));
	}

	@Test
	public void commentsTabShowsAndPagesItsOwnRows()
	{
		BaseActivity screen = post(open(6, 1), "林小雨");
		TextView comments = (TextView) screen.findViewById(R.id.weibo_comment_tab);
		comments.performClick();
		// The selected tab is known by its text color, so the test waits for the comment tab to
		// take the selected color before reading rows.
		settle(() -> comments.getCurrentTextColor() == screen.getColor(R.color.weibo_tab_selected));
		rows(screen, "陈阿梅,王大力,林小雨,点击载入更多");
		assertEquals("看起来不错！", text(((ListView) screen.findViewById(R.id.weibo_list)).getChildAt(0), R.id.comment_content));
		((ListView) screen.findViewById(R.id.weibo_list)).getChildAt(3).performClick();
		rows(screen, "陈阿梅,王大力,林小雨,赵晓东,孙丽");

		// the likes keep their own first page, the comments what was loaded
		screen.findViewById(R.id.weibo_like_tab).performClick();
		rows(screen, "陈阿梅,王大力,赵晓东,点击载入更多");
		comments.performClick();
		rows(screen, "陈阿梅,王大力,林小雨,赵晓东,孙丽");
		assertEquals(1, requests("/weibo/WeiboDetail.aspx"));
	}

	/** A further page that the server no longer has: its message, and a retry row that reloads the post */
	@Test
	public void missingFurtherPageShowsTheMessage() throws Exception
	{
		BaseActivity screen = post(open(6, 1), "林小雨");
		rows(screen, "陈阿梅,王大力,赵晓东,点击载入更多");
		// The post's likes on the server are cut to a single id after the first page is shown, so
		// the page that the load-more row asks for no longer exists.
		JSONObject post = server.data.getJSONObject("posts").getJSONObject("1");
		post.put("Likes", new JSONArray().put("2"));
		((ListView) screen.findViewById(R.id.weibo_list)).getChildAt(3).performClick();
		AlertDialog failed = dialog();
		assertEquals("没有更多了", shadowOf(failed).getTitle().toString());
		shadowOf(failed.getListView()).performItemClick(1);
		// The retry reloads the whole post, so the like tab then shows the server's new count of
		// 1.
		waitFor(() -> text(screen.contentLayout, R.id.weibo_like_tab).equals("赞:1"));
	}

	@Test
	public void peopleOpenTheirFeedsAndTheButtonsTheirActions()
	{
		BaseActivity screen = post(open(6, 1), "林小雨");
		rows(screen, "陈阿梅,王大力,赵晓东,点击载入更多");
		((ListView) screen.findViewById(R.id.weibo_list)).getChildAt(1).findViewById(R.id.commenter_name).performClick();
		ActionItem feed = opened(screen);
		assertEquals(7, feed.actionType);
		assertEquals(3, feed.actionId);
		screen.findViewById(R.id.weibo_avatar).performClick();
		assertEquals(1, opened(screen).actionId);
		screen.findViewById(R.id.weibo_review).performClick();
		assertEquals(5, opened(screen).actionType);
		screen.findViewById(R.id.weibo_group).performClick();
		// The group button is checked by the module request it makes, not by a started screen.
		waitFor(() -> requests("/page/Module.aspx") == 1);

		screen.findViewById(R.id.weibo_image).performClick();
		// The image viewer receives the image path under the extra "SourceID".
		assertEquals("/img/page.png", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
		screen.findViewById(R.id.weibo_share).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals("分享林小雨的动态", share.getStringExtra("Title"));
		assertEquals("新买的陶瓷马克杯，手感很好，颜色也正。", share.getStringExtra("Description"));
	}

	@Test
	public void forwardedPostShowsTheForwardedOne()
	{
		BaseActivity screen = post(open(6, 2), "陈阿梅");
		assertEquals(View.GONE, screen.findViewById(R.id.weibo_image).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.weibo_forwarded).getVisibility());
		assertEquals("新买的陶瓷马克杯，手感很好，颜色也正。", text(screen.contentLayout, R.id.weibo_forwarded_content));
		// The forwarded post's counts are written without a colon, unlike the tabs' "赞:4".
		assertEquals("赞4", text(screen.contentLayout, R.id.weibo_forwarded_likes));
		assertEquals("评论5", text(screen.contentLayout, R.id.weibo_forwarded_comments));
		screen.findViewById(R.id.weibo_forwarded_image).performClick();
		assertEquals(ImageViewDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.weibo_forwarded_name).performClick();
		assertEquals(1, opened(screen).actionId);
		// without review and group actions their buttons do nothing
		assertFalse(screen.findViewById(R.id.weibo_review).hasOnClickListeners());
	}

	@Test
	public void unknownPostOffersItsActions()
	{
		BaseActivity screen = open(6, 99);
		AlertDialog failed = dialog();
		assertEquals("动态不存在", shadowOf(failed).getTitle().toString());
		shadowOf(failed.getListView()).performItemClick(0);
		assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unreachableServerShowsThePostErrorWithRetry() throws Exception
	{
		server.stop();
		BaseActivity screen = open(6, 1);
		AlertDialog error = dialog();
		server = AppTestSupport.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		post(screen, "林小雨");
		rows(screen, "陈阿梅,王大力,赵晓东,点击载入更多");
	}

	/** The feed's row at index, as the list shows it, once the list has count rows */
	private static View row(BaseActivity screen, int count, int index)
	{
		// The feed's list is the first child of the first child of contentLayout.
		ListView list = (ListView) ((ViewGroup) screen.contentLayout.getChildAt(0)).getChildAt(0);
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		// getView is called with no view to reuse, so a fresh row is built from the adapter even
		// if the list has not laid it out.
		return list.getAdapter().getView(index, null, list);
	}

	@Test
	public void feedFromTheLauncherShowsThePersonsPostsThatOpen()
	{
		BaseActivity screen = fromLauncher(2);
		View first = row(screen, 2, 0);
		assertEquals("林小雨的主页", screen.titleText.getText().toString());
		assertEquals("林小雨", text(first, R.id.name));
		assertEquals("新买的陶瓷马克杯，手感很好，颜色也正。", text(first, R.id.feed_content));
		assertEquals("2024-05-06 10:20", text(first, R.id.feed_time));
		assertEquals(View.GONE, first.findViewById(R.id.feed_link).getVisibility());
		assertEquals(View.GONE, row(screen, 2, 1).findViewById(R.id.feed_image).getVisibility());
		first.findViewById(R.id.feed_image).performClick();
		assertEquals("/img/page.png", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
		row(screen, 2, 1).performClick();
		ActionItem post = opened(screen);
		assertEquals(6, post.actionType);
		assertEquals(3, post.actionId);
	}

	@Test
	public void feedShowsAForwardedPostAsItsLink()
	{
		BaseActivity screen = open(7, 2);
		View row = row(screen, 1, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.feed_link).getVisibility());
		assertEquals("林小雨", text(row, R.id.feed_link_title));
		assertEquals("新买的陶瓷马克杯，手感很好，颜色也正。", text(row, R.id.feed_link_summary));
		assertEquals("赞4", text(row, R.id.feed_link_source));
		assertEquals("评论5", text(row, R.id.feed_link_detail));
		row.findViewById(R.id.feed_link_image).performClick();
		assertEquals("/img/page.png", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void feedReloadShowsWhatThePersonPostedSince() throws Exception
	{
		BaseActivity screen = open(7, 1);
		row(screen, 2, 0);
		// A new post by user 1 is added to the server data; after a reload the feed should have
		// three rows, with the new post at index 2.
		server.data.getJSONObject("posts").put("4", new JSONObject().put("User", "1").put("Time", "2024-05-09 08:00").put("Text", "早安")
				.put("Likes", new JSONArray()).put("Comments", new JSONArray()));
		screen.onMenuItemSelected();
		assertEquals("早安", text(row(screen, 3, 2), R.id.feed_content));
	}

	@Test
	public void unknownPersonOffersARetryAndAnUnreachableServerAnError() throws Exception
	{
		BaseActivity screen = open(7, 99);
		AlertDialog failed = dialog();
		assertEquals("用户不存在", shadowOf(failed).getTitle().toString());
		server.stop();
		// The retry is made while the server is down, so it fails with the API error dialog
		// instead of a second "user not found" list.
		shadowOf(failed.getListView()).performItemClick(1);
		AlertDialog error = dialog();
		assertEquals(screen.getString(R.string.api_dialog_title), shadowOf(error).getTitle().toString());
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(screen::isFinishing);
	}

	/** The shake screen, the accelerometer given to the device */
	private static SensorManager sensors()
	{
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer is added to the sensor service before the shake screen opens, so that
		// the screen has a sensor to register for.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors;
	}

	/** An accelerometer reading along x, with gravity along z */
	private static void move(SensorManager sensors, float x)
	{
		// Each reading carries x as given, 0 on y and 9.8 on z.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 9.8F }).build());
	}

	private static String shaken(BaseActivity screen, String title)
	{
		// Passes only once the item is visible and shows the expected title, so a hidden item left
		// from an earlier state does not count.
		settle(() -> screen.findViewById(R.id.shake_item).getVisibility() == View.VISIBLE && text(screen.contentLayout, R.id.shake_title).equals(title));
		return title;
	}

	@Test
	public void shakeFromTheLauncherShowsAnItemThatOpensAndShakesAgain()
	{
		SensorManager sensors = sensors();
		BaseActivity screen = fromLauncher(3);
		// A reading of 3 along x is too weak to count as a shake; idling the main looper lets any
		// handling finish before the item is checked to be still hidden.
		move(sensors, 3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, screen.findViewById(R.id.shake_item).getVisibility());
		// a shake; the readings until its item is shown are not another
		move(sensors, 25);
		move(sensors, 25);
		shaken(screen, "不锈钢保温壶");
		// Two strong readings cause only one shake request, which shows that readings taken while
		// a shake is loading are ignored.
		assertEquals(1, requests("/list/Shake.aspx"));
		screen.findViewById(R.id.shake_item).performClick();
		ActionItem item = opened(screen);
		assertEquals(5, item.actionType);
		assertEquals(3, item.actionId);

		// A strong reading in the opposite direction also counts as a shake, and the server
		// returns a different item this time.
		move(sensors, -25);
		shaken(screen, "陶瓷马克杯");
	}

	@Test
	public void failedShakeShowsTheErrorAndShakesAgain() throws Exception
	{
		SensorManager sensors = sensors();
		BaseActivity screen = fromLauncher(3);
		// The server is stopped after the screen is open, so only the shake request fails; once
		// the server is restarted and the error dismissed, the next shake loads an item.
		server.stop();
		move(sensors, 25);
		AlertDialog error = dialog();
		assertEquals(screen.getString(R.string.no_loading), shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		server = AppTestSupport.startServer();
		move(sensors, 25);
		shaken(screen, "不锈钢保温壶");
	}
}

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
	private ShopServer server;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** From the launcher: the home web page's group "社区", its entry at index. */
	private static BaseActivity fromLauncher(int index)
	{
		main home = AppTestSupport.startHome("stored");
		WebView web = (WebView) home.findViewById(R.id.home_web);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:9"));
		BaseActivity group = next(home);
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		shadowOf(items).performItemClick(index);
		return next(group);
	}

	/** The screen that the router opens for the detail item of the kind and id. */
	private static BaseActivity open(int kind, int id)
	{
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
		return (ActionItem) next(from).getIntent().getSerializableExtra("ActionItem");
	}

	private int requests(String path)
	{
		return (int) server.requests.stream().filter(path::equals).count();
	}

	private static AlertDialog dialog()
	{
		Dialog[] found = new Dialog[1];
		settle(() -> (found[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && !(found[0] instanceof ProgressDialog) && found[0].isShowing());
		return (AlertDialog) found[0];
	}

	/** The commodity screen of the id, once bound */
	private static BaseActivity commodity(BaseActivity screen, String title)
	{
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
		assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("7.5折", text(screen.contentLayout, R.id.commodity_discount));
		assertEquals("库存12件，1人看过", text(screen.contentLayout, R.id.commodity_remark));
		assertEquals("立即购买", text(screen.contentLayout, R.id.commodity_button_text));
		assertEquals("领取优惠券", text(screen.contentLayout, R.id.commodity_extra_button_text));
		assertEquals("店铺公告", text(screen.contentLayout, R.id.commodity_notice_title));
		assertEquals("本店推荐", text(screen.contentLayout, R.id.commodity_store_name));
		GridView thumbnails = (GridView) screen.findViewById(R.id.commodity_thumbnail_grid);
		settle(() -> thumbnails.getChildCount() == 2);
		assertEquals("不锈钢保温壶", text(thumbnails.getChildAt(1), R.id.commodity_thumbnail_label));
		int side = screen.screenWidth * 95 / 100;
		assertEquals(side, screen.findViewById(R.id.commodity_picture).getLayoutParams().width);
	}

	@Test
	public void commodityTapsOpenTheirActionsTheAlbumAndShare()
	{
		BaseActivity screen = commodity(open(5, 1), "陶瓷马克杯");
		screen.findViewById(R.id.commodity_notice).performClick();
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
		commodity(open(5, 2), "棉质毛巾");
		BaseActivity screen = commodity(open(5, 2), "棉质毛巾");
		assertEquals("库存0件，2人看过", text(screen.contentLayout, R.id.commodity_remark));
		View button = screen.findViewById(R.id.commodity_button);
		assertEquals("已售罄", text(screen.contentLayout, R.id.commodity_button_text));
		assertEquals(View.VISIBLE, button.getVisibility());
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
		assertEquals("重新载入", failed.getListView().getAdapter().getItem(1));
		int asked = requests("/content/ContentShow.aspx");
		shadowOf(failed.getListView()).performItemClick(1);
		settle(() -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(asked + 1, requests("/content/ContentShow.aspx"));
		shadowOf(dialog().getListView()).performItemClick(0);
		assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** With the server away: the error, whose retry loads once the server is back, and whose close leaves */
	@Test
	public void unreachableServerShowsTheErrorWithRetryAndClose() throws Exception
	{
		server.stop();
		BaseActivity screen = open(5, 1);
		AlertDialog error = dialog();
		assertEquals(screen.getString(R.string.str_tip), shadowOf(error).getTitle().toString());
		server = AppTestSupport.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		commodity(screen, "陶瓷马克杯");

		server.stop();
		screen.onMenuItemSelected();
		AlertDialog again = dialog();
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(screen::isFinishing);
	}
}

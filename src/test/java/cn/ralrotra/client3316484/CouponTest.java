/*
 * Tests the My Coupons screen, reached from the side menu of a module page opened from the
 * launcher's grid. setUp registers a fresh user with the test server and keeps that user's JSON
 * held by the server. Tests can change the user's coupons in that JSON before the screen loads
 * them. Rows are counted and indexed with the list's header at position 0 and without its footer.
 * A default user gets one offered coupon, 店铺满200减30元券, which is listed after the user's own
 * coupons. The tests cover paged loading, drawing a coupon by key with its errors, accepting or
 * rejecting an offer, and opening a coupon's action.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.BaseMenuBar;
import server.ShopServer;

/** My coupons, opened from the menu of a module page: the list, drawing by key, offers, opening a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest
{
	private ShopServer server;
	private JSONObject user;
	/**
	 * The module page 店铺介绍, first cell of the launcher's grid; every test opens its coupons from
	 * here.
	 */
	private BaseActivity module;

	/** Registers a user and opens the module "店铺介绍" from the launcher's grid. */
	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		String loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		user = server.users.get(loginStr);
		main home = AppTestSupport.startHome(loginStr);
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		module = next(home);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Opens the menu with the title bar's button and taps 我的优惠券; waits for the list's rows (the header counted, the footer not). */
	private MyCouponActivity openCoupons(int rows)
	{
		// The menu bar is the second child of the module's content view, and its list is the bar's
		// first child.
		BaseMenuBar bar = (BaseMenuBar) ((ViewGroup) module.findViewById(android.R.id.content)).getChildAt(1);
		module.findViewById(R.id.tile_bar_right_btn).performClick();
		ListView menu = (ListView) bar.getChildAt(0);
		// Waits until the menu is visible and has more than five rows, then taps row 5, 我的优惠券.
		settle(() -> BaseMenuBar.isVisible(bar) && menu.getChildCount() > 5);
		menu.getChildAt(5).performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(module).getNextStartedActivity()) != null);
		// Robolectric only records the started intent, so the coupon screen is built here from
		// that intent and set up.
		MyCouponActivity page = Robolectric.buildActivity(MyCouponActivity.class, started[0]).setup().get();
		ListView list = list(page);
		// For zero rows it waits for the empty text instead; otherwise it counts list entries
		// minus footers, so the header is included.
		settle(() -> rows == 0 ? page.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE : list.getCount() - list.getFooterViewsCount() == rows);
		return page;
	}

	private static ListView list(MyCouponActivity page)
	{
		return (ListView) page.findViewById(R.id.coupon_list);
	}

	/** The row of the coupon at this index (the header row before them), null while not shown */
	private static View row(MyCouponActivity page, int index)
	{
		ListView list = list(page);
		// Skips the header, then maps from the adapter's position to the child among those on
		// screen. For example, with 20 as the first visible position, coupon 22 is child 3.
		return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private JSONObject coupon(int logId, String name, int state) throws Exception
	{
		// A coupon worth 5 in state 1, which the row shows as ￥5.00.
		JSONObject coupon = new JSONObject().put("LogID", logId).put("Name", name).put("Amount", 5).put("EndDate", "2027-01-01").put("State", state);
		// Runs the list request once before adding the coupon to the user's Coupons array.
		server.reply("wsusercouponlist", Map.of("LoginStr", user.getString("LoginStr")));
		user.getJSONArray("Coupons").put(coupon);
		return coupon;
	}

	/** Types the key into the draw dialog and confirms. */
	private static void draw(MyCouponActivity page, String key)
	{
		page.findViewById(R.id.coupon_draw).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_key)).setText(key);
		dialog.findViewById(R.id.coupon_draw_ok).performClick();
	}

	@Test
	public void listsMyCouponsWithTheOffersLast() throws Exception
	{
		coupon(900, "满50减5元券", 1);
		// Three rows: the header, the user's coupon and then the offer, whose offer buttons show
		// while the user's own coupon has none.
		MyCouponActivity page = openCoupons(3);
		assertEquals("我的优惠券", page.titleText.getText().toString());
		assertEquals("满50减5元券", text(row(page, 0), R.id.coupon_name));
		assertEquals("￥5.00", text(row(page, 0), R.id.coupon_amount));
		assertEquals("有效期至2027-01-01", text(row(page, 0), R.id.coupon_end_date));
		assertEquals(View.GONE, row(page, 0).findViewById(R.id.coupon_offer).getVisibility());
		assertEquals("店铺满200减30元券", text(row(page, 1), R.id.coupon_name));
		assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.coupon_offer).getVisibility());
	}

	@Test
	public void nextPageLoadsAtTheLastRowUntilAllAreLoaded() throws Exception
	{
		// With 23 coupons the first load shows 21 rows, the header and 20 coupons.
		for (int i = 0; i < 23; i++)
			coupon(900 + i, "券" + i, 1);
		MyCouponActivity page = openCoupons(21);
		ListView list = list(page);
		// Selecting row 20 loads the rest, reaching 25 rows: the header, all 23 coupons and the
		// offer last, after two list requests and no more.
		list.setSelection(20);
		settle(() -> list.getCount() - list.getFooterViewsCount() == 25);
		list.setSelection(24);
		settle(() -> list.getLastVisiblePosition() >= 24);
		assertEquals("券22", text(row(page, 22), R.id.coupon_name));
		assertEquals("店铺满200减30元券", text(row(page, 23), R.id.coupon_name));
		assertEquals(2, Collections.frequency(server.requests, "/weshop/coupon/wsusercouponlist.json"));
	}

	@Test
	public void emptyListSaysSo() throws Exception
	{
		user.put("Coupons", new JSONArray());
		MyCouponActivity page = openCoupons(0);
		assertEquals(View.GONE, list(page).getVisibility());
		assertEquals("您还没有优惠券", text(page.findViewById(android.R.id.content), R.id.coupon_empty));
	}

	@Test
	public void drawnCouponShowsAndJoinsTheList()
	{
		// Two rows: the header and the offer. Drawing XIN10 shows a result dialog naming the
		// coupon; confirming it puts the coupon at the top of the list.
		MyCouponActivity page = openCoupons(2);
		draw(page, "XIN10");
		settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_result_text) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("新人满100减10元券", text(result.getWindow().getDecorView(), R.id.coupon_result_text));
		result.findViewById(R.id.coupon_result_ok).performClick();
		settle(() -> list(page).getCount() - list(page).getFooterViewsCount() == 3);
		assertEquals("新人满100减10元券", text(row(page, 0), R.id.coupon_name));
		assertEquals("￥10.00", text(row(page, 0), R.id.coupon_amount));
	}

	@Test
	public void wrongOrRepeatedKeyShowsTheServersMessage()
	{
		MyCouponActivity page = openCoupons(2);
		// An unknown key only shows the server's message as a toast.
		draw(page, "NOPE");
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("券号无效", ShadowToast.getTextOfLatestToast());
		// ZHOU5 is drawn once and succeeds; the second draw of the same key gets the repeat
		// message.
		draw(page, "ZHOU5");
		settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_result_ok) != null);
		draw(page, "ZHOU5");
		// Waits for the toast text to change from the previous message.
		settle(() -> !"券号无效".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("您已领取过这张优惠券", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawWithoutTheServerClosesTheProgressAndSaysSo()
	{
		MyCouponActivity page = openCoupons(2);
		server.stop();
		draw(page, "ZHOU5");
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请求失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		// Without a server the draw ends in the failure toast and the progress dialog is closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void acceptedOfferBecomesMine()
	{
		MyCouponActivity page = openCoupons(2);
		// With no coupons of the user's own, row 0 is the offer; accepting it sends one request
		// and the row stays, no longer showing its offer buttons.
		row(page, 0).findViewById(R.id.coupon_accept).performClick();
		settle(() -> row(page, 0) != null && row(page, 0).findViewById(R.id.coupon_offer).getVisibility() == View.GONE);
		assertEquals("店铺满200减30元券", text(row(page, 0), R.id.coupon_name));
		assertEquals(1, Collections.frequency(server.requests, "/weshop/coupon/WsAcceptCoupon.json"));
	}

	@Test
	public void rejectedOfferLeavesTheList()
	{
		MyCouponActivity page = openCoupons(2);
		// Rejecting the only offer empties the list, so the empty text shows and the list hides.
		row(page, 0).findViewById(R.id.coupon_reject).performClick();
		settle(() -> page.findViewById(R.id.coupon_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(page).getVisibility());
	}

	@Test
	public void couponOpensItsAction() throws Exception
	{
		coupon(900, "无门槛券", 1);
		MyCouponActivity page = openCoupons(3);
		ListView list = list(page);
		// Position 1 is the user's coupon and starts nothing; position 2 is the offer, which opens
		// the module page 店铺介绍.
		list.performItemClick(row(page, 0), 1, 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(page).peekNextStartedActivity());
		list.performItemClick(row(page, 1), 2, 2);
		assertEquals("店铺介绍", next(page).titleText.getText().toString());
	}
}

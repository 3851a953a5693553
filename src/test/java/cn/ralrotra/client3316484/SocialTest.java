/*
 * Tests the friends' feed, the nearby shops and a shop's detail under Robolectric against
 * ShopServer. tap builds each path from scratch: it stores the login in preferences, enables the
 * network location provider, starts the home activity, gives it a fixed location, and walks group
 * 0 to the tab 本周推荐 and the named item. feed and shops wait for a list to reach a row count before
 * a test reads it. Failure cases remove the login from server.users, stop the server or clear the
 * active network, and read the dialog's text through dialogMessage.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.dialogMessage;
import static cn.ralrotra.client3316484.AppTestSupport.row;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralrotra.client3316484.component.XListView;
import cn.ralrotra.client3316484.view.ModulePageView;
import cn.ralrotra.client3316484.view.WeShopAroundView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.CityItem;

/** Friends' feed (kind 262) and nearby shops (kind 15) from the module page 本周推荐, and a shop's detail (kind 281). */
@RunWith(RobolectricTestRunner.class)
public class SocialTest
{
	private ShopServer server;
	/**
	 * Login of the account registered in setUp; tests hand it to tap, which stores it before home
	 * starts.
	 */
	private String loginStr;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** The launcher, its location fix at the shop 步行街旗舰店; the home group 精选, its tab 本周推荐: taps the item of that name. */
	private static BaseActivity tap(String login, String name)
	{
		Context app = RuntimeEnvironment.getApplication();
		// The login is written with commit, which is synchronous, before the home activity is
		// built, so home starts with it.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", login).commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled before home starts and the fix is sent after; it sits at the
		// shop the nearby list later shows first at 0米.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		main home = Robolectric.buildActivity(main.class).setup().get();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(22.5431);
		fix.setLongitude(114.0579);
		shadowOf(lm).simulateLocation(fix);
		GridView grid = (GridView) home.findViewById(R.id.grid);
		// Every grid cell laid out is taken as the sign that home has its content.
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(0);
		BaseActivity group = next(home);
		((LinearLayout) group.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		waitFor(() -> group.contentLayout.getChildAt(0) instanceof ModulePageView
				&& ModulePageView.getModule((ModulePageView) group.contentLayout.getChildAt(0)).title.equals("本周推荐"));
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		int at = 0;
		// Linear scan for the item with the given name; a name not in the list runs the loop past
		// the adapter's rows.
		while (!items.getAdapter().getItem(at).equals(name))
			at++;
		shadowOf(items).performItemClick(at);
		// Returns the group screen, not the one the click opens; callers reach that one with next.
		return group;
	}

	/** The feed's list, once it shows the rows */
	private static XListView feed(BaseActivity feed, int rows)
	{
		waitFor(() -> feed.contentLayout.getChildCount() == 1);
		// Child 1 of the feed's layout is the list; child 0 is the view the failure test expects
		// hidden after a failed refresh.
		XListView list = (XListView) ((LinearLayout) feed.contentLayout.getChildAt(0)).getChildAt(1);
		// The footer is left out of the count, and more than one child means a row besides the
		// footer is laid out.
		settle(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == rows && list.getChildCount() > 1);
		return list;
	}

	/** The nearby shops' list, once it shows the rows */
	private static ListView shops(BaseActivity around, int rows)
	{
		ListView list = (ListView) around.findViewById(R.id.around_list);
		// This list's count is taken as is, with no footer to subtract.
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0);
		return list;
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String text(BaseActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void feedShowsWhatFollowedUsersDidNewestFirstAndOpensAnEntry()
	{
		BaseActivity feed = next(tap(loginStr, "好友动态"));
		assertEquals("好友动态", feed.titleText.getText().toString());
		// The feed has 5 entries, one page, so isLastPage is already true.
		XListView list = feed(feed, 5);
		assertTrue(list.isLastPage);
		View shared = row(list, 0);
		assertEquals("阿梅", text(shared, R.id.dynamic_name));
		assertEquals("2024-05-07 12:15", text(shared, R.id.dynamic_time));
		assertEquals("分享了门店", text(shared, R.id.dynamic_title));
		assertEquals("茶点小馆 福田区华强路12号", text(shared, R.id.dynamic_attachment));
		View post = row(list, 1);
		assertEquals("发表了图片", text(post, R.id.dynamic_title));
		assertEquals(2, ((LinearLayout) post.findViewById(R.id.dynamic_images)).getChildCount());
		View comment = row(list, 2);
		assertEquals("评论了 陶瓷马克杯", text(comment, R.id.dynamic_title));
		assertEquals("发货很快", text(comment, R.id.dynamic_content));
		// a share of a shop that is gone shows without its content
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.dynamic_attachment).getVisibility());

		// Position 2 is the comment entry; it opens the item page, whose intent carries
		// WeShopItemInfo.
		shadowOf(list).performItemClick(2);
		assertTrue(next(feed).getIntent().hasExtra("WeShopItemInfo"));
	}

	/** A followed user writes 20 comments: the feed has 24 entries, two pages; returns that user's login */
	private String twoPages() throws Exception
	{
		// 20 comments on item 2 plus the 4 existing entries make 24: a first page of 20 and a
		// second of 4.
		String other = server.reply("userRegAuto", Map.of("DevName", "other")).getString("LoginStr");
		for (int i = 1; i <= 20; i++)
			server.reply("wsCommentAdd", Map.of("LoginStr", other, "ItemID", "2", "Content", "第" + i + "条"));
		// Follows is replaced with three UIDs: the two fixed ones and the new user's, so the new
		// comments enter the feed.
		server.users.get(loginStr).put("Follows", new JSONArray().put(2101).put(2102).put(server.users.get(other).getLong("UID")));
		return other;
	}

	@Test
	public void feedLoadsTheNextPageWithoutSharesOfGoneShopsAndRefreshes() throws Exception
	{
		String other = twoPages();
		BaseActivity feed = next(tap(loginStr, "好友动态"));
		XListView list = feed(feed, 20);
		// Newest first, so the 20th comment is at the top.
		assertEquals("第20条", text(list.getChildAt(0), R.id.dynamic_content));
		assertFalse(list.isLastPage);
		// With 20 rows, position 20 is the footer, and its click loads the second page.
		row(list, 20).performClick();
		settle(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 24);
		assertTrue(list.isLastPage);
		assertEquals("杯子很厚实，颜色也好看", text(row(list, 23), R.id.dynamic_content));

		// the menu's 刷新: the first page again, with what was done since
		server.reply("wsCommentAdd", Map.of("LoginStr", other, "ItemID", "1", "Content", "又买了一个"));
		// Refresh brings back the first page only: 20 rows, the new comment first, and isLastPage
		// false again.
		feed.onMenuItemSelected();
		settle(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
		assertEquals("又买了一个", text(row(list, 0), R.id.dynamic_content));
		assertFalse(list.isLastPage);
	}

	@Test
	public void feedLoadsThatFailSayWhyAndEnd() throws Exception
	{
		twoPages();
		BaseActivity feed = next(tap(loginStr, "好友动态"));
		XListView list = feed(feed, 20);
		// With the login gone, both the footer's load and the refresh fail with 请先登录, and the
		// refresh leaves child 0 GONE.
		JSONObject account = server.users.remove(loginStr); // the login is no longer known
		row(list, 20).performClick();
		assertEquals("请先登录", dialogMessage());
		feed.onMenuItemSelected();
		assertEquals("请先登录", dialogMessage());
		assertEquals(View.GONE, ((LinearLayout) feed.contentLayout.getChildAt(0)).getChildAt(0).getVisibility());
		// known again: the footer's tap brings the second page
		server.users.put(loginStr, account);
		// Once the account is back, the same footer loads the second page, so a failed load does
		// not end paging.
		row(list, 20).performClick();
		settle(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 24);
	}

	@Test
	public void nearbyShopsShowNearestFirstWithTheirDistanceAndMoreOnScroll()
	{
		BaseActivity around = next(tap(loginStr, "附近门店"));
		assertEquals("附近门店", around.titleText.getText().toString());
		// The first page holds 10 shops, nearest first, under the label 全部地区.
		ListView list = shops(around, 10);
		assertEquals("全部地区", text(around, R.id.around_city));
		View first = list.getChildAt(0);
		assertEquals("步行街旗舰店", text(first, R.id.around_title));
		assertEquals("营业时间: 09:00-22:00", text(first, R.id.around_hours));
		assertEquals("0米", text(first, R.id.around_distance));
		assertEquals("折", text(first, R.id.around_discount));
		// A shop without a discount has its mark INVISIBLE, not GONE, so the row keeps its space.
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.around_discount).getVisibility());
		assertEquals("572米", text(list.getChildAt(1), R.id.around_distance));
		View noHours = row(list, 4);
		assertEquals("华强北数码店", text(noHours, R.id.around_title));
		assertEquals("营业时间: 暂无", text(noHours, R.id.around_hours));
		// Distances read 572米 for the second shop and 2.8公里 for the fifth; a missing opening time
		// shows 暂无.
		assertEquals("2.8公里", text(noHours, R.id.around_distance));
		// the page's action
		assertEquals("好友动态", ((TextView) ((LinearLayout) around.findViewById(R.id.base_tabs)).getChildAt(0)).getText().toString());

		// Reaching row 9, the last, loads the next page on scroll, 12 shops in all.
		row(list, 9);
		settle(() -> list.getAdapter().getCount() == 12);
		assertEquals("天河城书店", text(row(list, 11), R.id.around_title));
	}

	@Test
	public void nearbyShopsOfAPickedDistrictAndByKeyword()
	{
		BaseActivity around = next(tap(loginStr, "附近门店"));
		ListView list = shops(around, 10);
		around.findViewById(R.id.around_city).performClick();
		assertTrue(WeShopAroundView.getCityPopup().isShowing());
		ListView districts = (ListView) WeShopAroundView.getCityPopup().getContentView();
		assertEquals("南山区", ((CityItem) districts.getAdapter().getItem(2)).name);
		// Position 2 is 南山区: the list reloads to its 4 shops, the label changes and the popup
		// closes.
		districts.performItemClick(null, 2, 2);
		settle(() -> list.getAdapter().getCount() == 4 && text(list.getChildAt(0), R.id.around_title).equals("科技园咖啡"));
		assertEquals("南山区", text(around, R.id.around_city));
		assertFalse(WeShopAroundView.getCityPopup().isShowing());

		EditText search = (EditText) around.findViewById(R.id.around_search);
		search.setText("茶");
		// The keyword search stays within the district, leaving one match; clearing the text alone
		// brings the 4 back.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle(() -> list.getAdapter().getCount() == 1);
		assertEquals("南头古城茶铺", text(list.getChildAt(0), R.id.around_title));
		// emptied: the district's shops again
		search.setText("");
		settle(() -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void nearbyShopsOfADistrictPickedWhileAnotherLoadsAndAFailedLoad() throws Exception
	{
		BaseActivity around = next(tap(loginStr, "附近门店"));
		ListView list = shops(around, 10);
		around.findViewById(R.id.around_city).performClick();
		ListView districts = (ListView) WeShopAroundView.getCityPopup().getContentView();
		int asked = server.requests.size();
		districts.performItemClick(null, 2, 2);
		// Spins until the server has logged the 南山区 request, so the second pick is made while that
		// one is in flight.
		while (server.requests.size() == asked) // 南山区's page is on its way
			Thread.yield();
		districts.performItemClick(null, 3, 3); // 天河区
		// The later pick has to win: the list shows 天河区's 2 shops.
		settle(() -> list.getAdapter().getCount() == 2 && text(list.getChildAt(0), R.id.around_title).equals("珠江新城面包房"));
		// The sleep and the settle give the earlier 南山区 response time to arrive; the count must
		// still be 2 after it.
		Thread.sleep(300);
		settle(() -> true);
		assertEquals(2, list.getAdapter().getCount());
		// the server gone
		server.stop();
		districts.performItemClick(null, 2, 2);
		assertEquals("获取数据失败，请稍后再试", dialogMessage());
		server = AppTestSupport.startServer();
	}

	@Test
	public void shopDetailShowsTheShopAndDialsItsPhone()
	{
		BaseActivity around = next(tap(loginStr, "附近门店"));
		shadowOf(shops(around, 10)).performItemClick(0);
		BaseActivity detail = next(around);
		// The detail screen fills in after its load, so the test waits for the title field first.
		settle(() -> text(detail, R.id.around_detail_title).equals("步行街旗舰店"));
		assertEquals("步行街旗舰店", detail.titleText.getText().toString());
		assertEquals("日用百货 一站购齐", text(detail, R.id.around_detail_subtitle));
		assertEquals("折", text(detail, R.id.around_detail_discount));
		assertEquals("营业时间: 09:00-22:00", text(detail, R.id.around_detail_hours));
		assertEquals("福田区步行街东口88号", text(detail, R.id.around_detail_address));
		assertEquals("会员全场九折", text(detail, R.id.around_detail_promo));
		assertEquals("0755-83001234", text(detail, R.id.around_detail_phone));
		WebView web = (WebView) detail.findViewById(R.id.around_detail_web);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/weshop/shoploc/WsLocPage.aspx?locId=1"));

		// The phone field starts ACTION_DIAL with a tel: URI of the number.
		detail.findViewById(R.id.around_detail_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-83001234", dial.getDataString());
	}

	@Test
	public void failedLoadsSayWhy()
	{
		// the feed needs a login
		BaseActivity group = tap("stored", "好友动态");
		assertEquals("请先登录", dialogMessage());
		// a shop that is gone
		ActionItem gone = new ActionItem();
		// Kind 281 with id 99, a shop the server does not have: the message shows and no activity
		// is started.
		gone.actionType = 281;
		gone.actionId = 99;
		ActionRouter.openAction(group, gone, null);
		assertEquals("获取门店信息失败", dialogMessage());
		assertNull(shadowOf(group).getNextStartedActivity());
		// offline
		shadowOf(group.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		gone.actionId = 1;
		ActionRouter.openAction(group, gone, null);
		assertEquals("网络不可用，请检查网络设置", dialogMessage());
	}
}

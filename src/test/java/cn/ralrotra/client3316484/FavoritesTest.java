/*
 * Robolectric tests of the favourites screen, run against a local ShopServer. Each test registers
 * a user, keeps that user's favourites array from the server, and opens the module page from the
 * launcher grid. openFavorites then reaches the list through the title bar's menu. Tests fill the
 * array before opening to set what the server returns, or read it after a removal to see what the
 * server stored. They cover the list's order, paging, a failed page fetch, the empty state and
 * removal.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3316484.view.BaseMenuBar;
import server.ShopServer;

/** The favourites list, opened from the menu of a module page. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest
{
	private ShopServer server;
	/**
	 * The removal test reads this array back after its taps and sees the server's changes in it.
	 */
	private JSONArray favorites;
	private BaseActivity module;

	/** Registers a user and opens the module "店铺介绍" from the launcher's grid. */
	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// userRegAuto answers with a LoginStr, the key under which server.users holds the new
		// user.
		String loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		favorites = server.favorites(server.users.get(loginStr));
		main home = AppTestSupport.startHome(loginStr);
		GridView grid = (GridView) home.findViewById(R.id.grid);
		// Grid item 0 is the module page 店铺介绍, whose menu holds 收藏.
		grid.getChildAt(0).performClick();
		module = next(home);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Opens the menu with the title bar's button and taps 收藏. */
	private BaseActivity openFavorites()
	{
		// Child 1 of the content frame is the menu bar, and the menu's ListView is the bar's first
		// child.
		BaseMenuBar bar = (BaseMenuBar) ((ViewGroup) module.findViewById(android.R.id.content)).getChildAt(1);
		module.findViewById(R.id.tile_bar_right_btn).performClick();
		ListView menu = (ListView) bar.getChildAt(0);
		// Row 1 is tapped only once the bar shows and the menu has more than one child, since
		// getChildAt returns null for a row not yet laid out.
		settle(() -> BaseMenuBar.isVisible(bar) && menu.getChildCount() > 1);
		menu.getChildAt(1).performClick();
		return next(module);
	}

	private static String name(ListView list, int index)
	{
		return ((TextView) list.getChildAt(index).findViewById(R.id.fav_item_name)).getText().toString();
	}

	@Test
	public void showsTheUsersFavourites()
	{
		// Ids 3 then 1 give 不锈钢保温壶 then 陶瓷马克杯 in that order, so the list keeps the server's order.
		favorites.put("3").put("1");
		BaseActivity page = openFavorites();
		ListView list = (ListView) page.findViewById(R.id.fav_list);
		settle(() -> list.getChildCount() == 2);
		assertEquals("收藏", page.titleText.getText().toString());
		assertEquals("不锈钢保温壶", name(list, 0));
		assertEquals("￥89.00", ((TextView) list.getChildAt(0).findViewById(R.id.fav_item_price)).getText().toString());
		assertEquals("陶瓷马克杯", name(list, 1));
	}

	@Test
	public void nextPageLoadsWhenTheLastRowShows()
	{
		// i % 5 + 1 cycles the ids 1 to 5, and 23 entries give a first page of 20 and 3 more;
		// entry 22 is 22 % 5 + 1 = 3, which is 不锈钢保温壶.
		for (int i = 0; i < 23; i++)
			favorites.put(String.valueOf(i % 5 + 1));
		BaseActivity page = openFavorites();
		ListView list = (ListView) page.findViewById(R.id.fav_list);
		assertEquals(20, list.getCount());
		// Row 19 is the last of the first page; showing it asks for the next page, which brings
		// the count to 23 and hides the footer.
		list.setSelection(19);
		settle(() -> list.getCount() == 23);
		assertEquals(View.GONE, page.findViewById(R.id.fav_footer).getVisibility());
		list.setSelection(22);
		settle(() -> list.getLastVisiblePosition() == 22);
		assertEquals("不锈钢保温壶", name(list, list.getChildCount() - 1));
	}

	/** A next page that failed (the server is away) is asked again when the end shows again. */
	@Test
	public void failedNextPageIsAskedAgainAtTheNextScrollToTheEnd() throws Exception
	{
		for (int i = 0; i < 23; i++)
			favorites.put(String.valueOf(i % 5 + 1));
		BaseActivity page = openFavorites();
		ListView list = (ListView) page.findViewById(R.id.fav_list);
		// The server is stopped before the end shows, so the next-page fetch fails and the
		// fetch-failed dialog appears.
		server.stop();
		list.setSelection(19);
		settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(page.getString(R.string.text_common_fetch_failed),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// The server comes back on the port taken from server_url, the address the app calls.
		server.start(Uri.parse(page.getString(R.string.server_url)).getPort());
		// Scrolling back to the top first makes row 19 come into view anew, which is what asks for
		// the page once more.
		list.setSelection(0);
		settle(() -> list.getFirstVisiblePosition() == 0);
		list.setSelection(19);
		settle(() -> list.getCount() == 23);
	}

	@Test
	public void emptyListOffersTheWayHome()
	{
		BaseActivity page = openFavorites();
		assertEquals(View.VISIBLE, page.findViewById(R.id.fav_empty).getVisibility());
		assertEquals("您还没有收藏商品", ((TextView) page.findViewById(R.id.fav_empty_text)).getText().toString());
		page.findViewById(R.id.fav_home).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP with SINGLE_TOP brings the existing launcher back to the front instead of
		// stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
	}

	@Test
	public void removeTakesTheItemOffUntilTheEmptyTextShows()
	{
		favorites.put("3").put("1");
		BaseActivity page = openFavorites();
		ListView list = (ListView) page.findViewById(R.id.fav_list);
		settle(() -> list.getChildCount() == 2);
		// Removing row 0 (不锈钢保温壶, id 3) reaches the server, so its array keeps only id 1.
		list.getChildAt(0).findViewById(R.id.fav_item_remove).performClick();
		settle(() -> list.getChildCount() == 1);
		assertEquals("陶瓷马克杯", name(list, 0));
		assertEquals("[\"1\"]", favorites.toString());
		// Removing the last item switches the page from its content view to the empty view, and
		// the server's array ends empty.
		list.getChildAt(0).findViewById(R.id.fav_item_remove).performClick();
		settle(() -> page.findViewById(R.id.fav_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.fav_content).getVisibility());
		assertEquals("您还没有收藏商品", ((TextView) page.findViewById(R.id.fav_empty_text)).getText().toString());
		assertEquals(0, favorites.length());
	}
}

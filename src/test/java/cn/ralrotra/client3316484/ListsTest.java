/*
 * Robolectric tests for the lists of one home-page group. Each test starts a local shop server and
 * registers a device user against it, then opens the home screen logged in as that user. Most
 * tests reach the lists by following the web page's "actiongroup:8" link and tapping an entry by
 * index. They then drive the list or grid with taps, selections, menu refreshes and reloads, and
 * change the server's data or stop and restart it between steps. After each step, settle or
 * waitFor polls until the views show the expected counts or titles.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.CListFullView;
import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.PhotoItem;
import unnamed.TopicItem;

/** The lists of the home web page's group "图文专区": topic grid, image+text grid, topic list, shop entries. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest
{
	/**
	 * Reassigned when a test restarts the server, so tearDown always stops the instance that is
	 * current at the end.
	 */
	private ShopServer server;
	private main home;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// Registers through the server's userRegAuto reply and starts home with the returned
		// LoginStr, so the group pages load as that user.
		home = AppTestSupport.startHome(server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr"));
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Follows the home web page's link to the group "图文专区" and opens its entry at index. */
	private BaseActivity open(int index)
	{
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// True means the app's WebViewClient took the link instead of letting the WebView load it,
		// which is what makes the group screen start.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:8"));
		BaseActivity group = next(home);
		// The group screen's first content child is a ModulePageView; the entry list is the first
		// child of its content view, and performItemClick taps by adapter position.
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		shadowOf(items).performItemClick(index);
		return next(group);
	}

	/** The list or grid of the screen's content. */
	@SuppressWarnings("unchecked")
	private static <T extends View> T content(BaseActivity page)
	{
		// The unchecked cast lets the caller choose the view type; a wrong choice fails with a
		// ClassCastException at the caller's assignment, not here.
		return (T) ((ViewGroup) page.contentLayout.getChildAt(0)).getChildAt(0);
	}

	/** Adds topics with the ids from..to of the category "new". */
	private void addTopics(int from, int to) throws Exception
	{
		// The range is inclusive, so addTopics(4, 20) appends 17 topics, all with the same image
		// and the category "new".
		for (int i = from; i <= to; i++)
			server.data.getJSONArray("topics").put(new JSONObject().put("ID", i).put("Title", "专题" + i).put("Image", "/img/page.png").put("Category", "new"));
	}

	/** Gives the shop 1 25 entries. */
	private void addEntries() throws Exception
	{
		JSONArray entries = server.data.getJSONObject("shopEntries").getJSONArray("1");
		// Pads shop 1 by repeating its second entry until there are 25. The shop must already hold
		// at least two entries, or get(1) throws.
		while (entries.length() < 25)
			entries.put(entries.get(1));
	}

	private static AlertDialog dialog(String title)
	{
		// A one-slot array holds the match because the lambda can only capture effectively final
		// locals; String.valueOf turns a null title into "null" instead of throwing.
		Dialog[] found = new Dialog[1];
		waitFor(() -> (found[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && found[0].isShowing()
				&& title.equals(String.valueOf(shadowOf((AlertDialog) found[0]).getTitle())));
		return (AlertDialog) found[0];
	}

	/** Opens the topic "春季新品" from the topic grid: a grid of its photos. */
	private BaseActivity openTopic()
	{
		BaseActivity page = open(0);
		GridView grid = (GridView) page.findViewById(R.id.list_grid);
		// Waits until all three topic cells are laid out, since getChildAt(0) is null before
		// layout.
		settle(() -> grid.getChildCount() == 3);
		assertEquals("专题图片", page.titleText.getText().toString());
		grid.getChildAt(0).performClick();
		BaseActivity topic = next(page);
		settle(() -> ((GridView) topic.findViewById(R.id.list_grid)).getChildCount() == 2);
		assertEquals("春季新品", topic.titleText.getText().toString());
		return topic;
	}

	@Test
	public void topicGridOpensATopicAndDrillsIntoAPhoto()
	{
		BaseActivity topic = openTopic();
		GridView photos = (GridView) topic.findViewById(R.id.list_grid);
		// Tapping a photo reloads the same topic screen, so the title changes in place while the
		// adapter still holds both photos of the topic.
		photos.getChildAt(0).performClick();
		settle(() -> topic.titleText.getText().toString().equals("陶瓷马克杯"));
		assertEquals("马克杯杯身", ((PhotoItem) photos.getAdapter().getItem(0)).title);
		assertEquals("马克杯杯底", ((PhotoItem) photos.getAdapter().getItem(1)).title);
	}

	@Test
	public void dropdownOrderReloadsTheTopics()
	{
		BaseActivity page = open(0);
		GridView grid = (GridView) page.findViewById(R.id.list_grid);
		settle(() -> grid.getChildCount() == 3);
		TextView button = (TextView) page.findViewById(R.id.list_grid_action);
		assertEquals("排序", button.getText().toString());
		// Opening the sort button shows a two-row action list; choosing the second row must hide
		// the list, relabel the button with the choice and reload the grid in the new order.
		button.performClick();
		ListView actions = (ListView) page.findViewById(R.id.list_grid_actions);
		settle(() -> actions.getChildCount() == 2);
		actions.getChildAt(1).findViewById(R.id.textContent).performClick();
		assertEquals(View.GONE, actions.getVisibility());
		settle(() -> button.getText().toString().equals("最新发布"));
		assertEquals("会员活动", ((TopicItem) grid.getAdapter().getItem(0)).title);
		assertEquals(3, grid.getCount());
		// Builds a fresh row from the adapter to read the chosen row's color, independent of the
		// row that was tapped.
		TextView chosen = (TextView) actions.getAdapter().getView(1, null, actions).findViewById(R.id.textContent);
		assertEquals(page.getResources().getColor(R.color.common_blue), chosen.getCurrentTextColor());
	}

	@Test
	public void gridLoadErrorOffersRetry() throws Exception
	{
		BaseActivity topic = openTopic();
		// With the server down, the photo tap fails into the "错误" dialog; the server is restarted
		// before the positive button is pressed so the retry can succeed.
		server.stop();
		((GridView) topic.findViewById(R.id.list_grid)).getChildAt(0).performClick();
		AlertDialog error = dialog("错误");
		server = AppTestSupport.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(() -> topic.titleText.getText().toString().equals("陶瓷马克杯"));
	}

	@Test
	public void gridFailedReplyOffersItsActionsAndReload() throws Exception
	{
		BaseActivity topic = openTopic();
		// Removing the photo makes the server send a failed reply, which the app shows as a dialog
		// listing its actions. The photo is put back before 重新载入 (item 1) is chosen.
		JSONObject mug = (JSONObject) server.data.getJSONArray("photos").remove(0);
		((GridView) topic.findViewById(R.id.list_grid)).getChildAt(0).performClick();
		AlertDialog failed = dialog("图片不存在");
		assertEquals("返回首页", failed.getListView().getAdapter().getItem(0));
		assertEquals("重新载入", failed.getListView().getAdapter().getItem(1));
		server.data.getJSONArray("photos").put(mug);
		shadowOf(failed.getListView()).performItemClick(1);
		settle(() -> topic.titleText.getText().toString().equals("陶瓷马克杯"));
	}

	/** Stops the server while the list scrolls to its end, sees the failure, starts it again and scrolls up and back to the end. */
	private void failTheNextPageAndScrollToTheEndAgain(BaseActivity page, AbsListView list) throws Exception
	{
		server.stop();
		// Selecting row 14, the last of the 15 loaded rows, triggers the next page's fetch, which
		// fails while the server is stopped.
		list.setSelection(14);
		assertEquals(page.getString(R.string.text_common_fetch_failed), AppTestSupport.dialogMessage());
		// Restarts on the port from server_url, so the app's configured address reaches the new
		// instance.
		server.start(Uri.parse(page.getString(R.string.server_url)).getPort());
		// The list goes back to the top and then to row 14 again, so that reaching the end a
		// second time asks for the failed page again.
		list.setSelection(0);
		settle(() -> list.getFirstVisiblePosition() == 0);
		list.setSelection(14);
	}

	@Test
	public void imageTextGridPagesOnScrollAsksAFailedPageAgainAndReloads() throws Exception
	{
		addTopics(4, 20);
		BaseActivity page = open(1);
		GridView grid = content(page);
		settle(() -> grid.getCount() == 15);
		failTheNextPageAndScrollToTheEndAgain(page, grid);
		settle(() -> grid.getCount() == 19);
		// Renames the first topic, then reloads from the top; the count must fall back to the
		// first page's 15 and show the new title, which proves the paged rows were dropped and
		// refetched.
		server.data.getJSONArray("topics").getJSONObject(0).put("Title", "春季上新");
		grid.setSelection(0);
		page.reload();
		settle(() -> grid.getCount() == 15 && ((TopicItem) grid.getAdapter().getItem(0)).title.equals("春季上新"));
	}

	@Test
	public void topicListPagesOnScrollAsksAFailedPageAgainAndReloads() throws Exception
	{
		addTopics(4, 20);
		BaseActivity page = open(2);
		ListView list = (ListView) page.findViewById(R.id.list_full);
		settle(() -> list.getCount() == 15);
		assertEquals("春季新品", ((TextView) list.getChildAt(0).findViewById(R.id.topic_title)).getText().toString());
		failTheNextPageAndScrollToTheEndAgain(page, list);
		settle(() -> list.getCount() == 20);
		assertEquals(View.GONE, page.findViewById(R.id.list_full_loading).getVisibility());
		// Leaves only the third topic, so after the reload the list holds that single item.
		server.data.put("topics", new JSONArray().put(server.data.getJSONArray("topics").get(2)));
		page.reload();
		settle(() -> list.getCount() == 1);
		assertEquals("会员活动", ((TopicItem) list.getAdapter().getItem(0)).title);
	}

	/**
	 * The list scrolled to its end while the menu's 刷新 loaded: the server holds the refresh's page until then. On a
	 * screen this tall the loading line does not change how many rows show, so the end is the same row after the refresh.
	 */
	@Test
	@Config(qualifiers = "+h540dp")
	public void topicListAsksTheNextPageAfterARefreshThatLoadedWhileItWasAtItsEnd() throws Exception
	{
		addTopics(4, 20);
		BaseActivity page = open(2);
		ListView list = (ListView) page.findViewById(R.id.list_full);
		settle(() -> list.getCount() == 15);
		CountDownLatch held = new CountDownLatch(1);
		// The copy's length() blocks for up to 15 seconds until the latch is released, so the
		// server holds the refresh's reply while the list scrolls to its end. await's result is
		// ignored, so a missed release only delays the reply.
		server.data.put("topics", new JSONArray(server.data.getJSONArray("topics").toString()) {
			@Override
			public int length()
			{
				try {
					held.await(15, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				return super.length();
			}
		});
		// Starts the menu's refresh; waiting for isLoading ensures the scroll below happens while
		// the held request is in flight.
		page.onMenuItemSelected();
		waitFor(() -> CListFullView.isLoading((CListFullView) page.contentLayout.getChildAt(0)));
		list.setSelection(14);
		settle(() -> list.getLastVisiblePosition() == 14);
		held.countDown();
		settle(() -> !CListFullView.isLoading((CListFullView) page.contentLayout.getChildAt(0)));
		// Selecting row 14 again after loading ends must ask for the next page, which lifts the
		// count from 15 to 20.
		list.setSelection(14);
		settle(() -> list.getCount() == 20);
	}

	@Test
	public void shopEntriesLoadMoreOnTheFooterAndOpenTheirActions() throws Exception
	{
		addEntries();
		BaseActivity page = open(3);
		ListView list = content(page);
		// 21 rows before and 26 after the footer tap differ by five, the remaining entries of the
		// 25.
		settle(() -> list.getCount() == 21);
		View row = list.getChildAt(1);
		assertEquals("陶瓷马克杯", ((TextView) row.findViewById(R.id.TitleText)).getText().toString());
		assertEquals("￥29.90", ((TextView) row.findViewById(R.id.Price)).getText().toString());
		list.setSelection(20);
		settle(() -> list.getLastVisiblePosition() == 20);
		TextView hint = (TextView) page.findViewById(R.id.xlistview_footer_hint_textview);
		assertEquals("点击查看更多", hint.getText().toString());
		// a page that fails is asked again on the next tap
		server.stop();
		// The last child is the footer; a tap while the server is stopped fails with a toast.
		list.getChildAt(list.getChildCount() - 1).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		server = AppTestSupport.startServer();
		// The new server starts from its own data, so the shop is padded again before the retry.
		addEntries();
		list.getChildAt(list.getChildCount() - 1).performClick();
		settle(() -> list.getCount() == 26);
		assertEquals("已经是最后一页", hint.getText().toString());
		list.setSelection(0);
		settle(() -> list.getFirstVisiblePosition() == 0);
		list.getChildAt(0).performClick();
		assertEquals("店铺介绍", next(page).titleText.getText().toString());
	}

	@Test
	public void unknownShopShowsTheServersMessage()
	{
		// Routes an action straight from home without the web page; shop 9 is not in the server
		// data, so the server's message is expected as a toast.
		ActionItem item = new ActionItem();
		item.actionType = 107;
		item.actionParam = "&ShopID=9";
		ActionRouter.openAction(home, item, null);
		next(home);
		settle(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}

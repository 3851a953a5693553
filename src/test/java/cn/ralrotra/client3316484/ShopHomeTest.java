/*
 * Tests the shop home and the two comment lists against a local ShopServer. The item page is
 * reached from the home web page's group 图文专区 and its entry list, and 我的评论 from the member page.
 * Rows are read through the list's adapter by shown, which drops the footer row. Comments are
 * added or deleted by calling the server directly as the test's user or as another user, and the
 * user's JSON record is checked to confirm what the app sent. Paging is driven through XListView's
 * startLoadMore and isLastPage, and refresh through onMenuItemSelected.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.component.XListView;
import cn.ralrotra.client3316484.view.ModulePageView;
import cn.ralrotra.client3316484.view.WeShopCommentListView;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;
import server.ShopServer;

/** The shop home from the item page's shop link, and the comment lists: the item page's 全部评论 and the member page's 我的评论. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest
{
	private ShopServer server;
	/**
	 * The test user's record from server.users; assertions read its Comments array to see what the
	 * app's actions did on the server.
	 */
	private JSONObject user;
	private main home;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		String loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		user = server.users.get(loginStr);
		home = AppTestSupport.startHome(loginStr);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** The item page of 陶瓷马克杯, from the shop's entry list "本店推荐" of the home web page's group "图文专区". */
	private BaseActivity itemPage()
	{
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// actiongroup:8 is handled by the app and opens the group 图文专区 on a new screen.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:8"));
		BaseActivity group = next(home);
		// Row 3 of the group's native list opens the entry list 本店推荐.
		shadowOf((ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0)).performItemClick(3);
		BaseActivity entries = next(group);
		ListView list = (ListView) ((ViewGroup) entries.contentLayout.getChildAt(0)).getChildAt(0);
		// The second child is the one clicked, so the list must have more than one child laid out
		// before the click.
		settle(() -> list.getChildCount() > 1);
		list.getChildAt(1).performClick();
		return next(entries);
	}

	/** Opens the item page's link and waits for the page's list to have rows. */
	private BaseActivity open(BaseActivity page, int link)
	{
		page.findViewById(link).performClick();
		BaseActivity opened = next(page);
		// The adapter counts the footer, so a count above one means at least one real row has
		// arrived.
		settle(() -> list(opened).getAdapter() != null && list(opened).getAdapter().getCount() > 1);
		return opened;
	}

	private static XListView list(BaseActivity page)
	{
		View view = page.contentLayout.getChildAt(0);
		// The page at index 0 is either a shop home or a comment list; any other view fails the
		// cast.
		return view instanceof WeShopShopHomeView ? WeShopShopHomeView.getListView((WeShopShopHomeView) view)
				: WeShopCommentListView.getListView((WeShopCommentListView) view);
	}

	/** The texts of the view in each row of the list (footer aside), both halves for the shop's rows. */
	private static List<String> shown(BaseActivity page, int... ids)
	{
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list(page).getAdapter();
		// The loop stops one short of getCount because the last adapter row is the footer.
		for (int i = 0; i < adapter.getCount() - 1; i++) {
			// getView is given no convertView, so each position gets a freshly built row,
			// including rows scrolled off screen.
			View row = adapter.getView(i, null, list(page));
			// An id's text counts only when its parent is visible, so a shop row with a hidden
			// right half adds only its left title.
			for (int id : ids)
				if (((View) row.findViewById(id).getParent()).getVisibility() == View.VISIBLE)
					texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static List<String> items(BaseActivity shop)
	{
		return shown(shop, R.id.shop_home_left_title, R.id.shop_home_right_title);
	}

	private static List<String> comments(BaseActivity page)
	{
		return shown(page, R.id.tweet_text);
	}

	/** The test's user comments on 陶瓷马克杯. */
	private void comment(String content) throws Exception
	{
		server.reply("wsCommentAdd", Map.of("LoginStr", user.getString("LoginStr"), "ItemID", "1", "Content", content));
	}

	private static void toast(String text)
	{
		// Waits until the latest toast's text equals the expected text; an older toast with the
		// same text would also satisfy it.
		settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shopHomeShowsTheShopAndItsItemsTwoPerRowMorePagesAppendAndAnItemOpens()
	{
		BaseActivity shop = open(itemPage(), R.id.detail_shop_home);
		assertEquals("生活小铺", shop.titleText.getText().toString());
		assertEquals("全场满99元包邮", ((TextView) shop.findViewById(R.id.shop_home_notice)).getText().toString());
		// The first page holds 20 items, ten rows of two; startLoadMore then appends the 2
		// remaining items for 22, and isLastPage turns true.
		assertEquals(20, items(shop).size());
		assertEquals(List.of("陶瓷马克杯", "棉质毛巾"), items(shop).subList(0, 2));
		// The price is read from the left half of the first visible row, which holds the first
		// item.
		assertEquals("￥29.90", ((TextView) list(shop).getChildAt(0).findViewById(R.id.shop_home_left_price)).getText().toString());
		assertFalse(list(shop).isLastPage);
		list(shop).startLoadMore(); // the footer's tap
		settle(() -> items(shop).size() == 22);
		assertEquals(List.of("陶瓷马克杯", "咖啡杯", "密封罐"), List.of(items(shop).get(0), items(shop).get(20), items(shop).get(21)));
		assertTrue(list(shop).isLastPage);
		// The right half of row 0 is the second item, 棉质毛巾, so its click opens that item's page.
		list(shop).getChildAt(0).findViewById(R.id.shop_home_right).performClick();
		assertEquals("棉质毛巾", next(shop).titleText.getText().toString());
	}

	@Test
	public void searchByKeywordCategoryAndTag()
	{
		BaseActivity shop = open(itemPage(), R.id.detail_shop_home);
		EditText input = (EditText) shop.findViewById(R.id.shop_home_search);
		// The collapsed field is WRAP_CONTENT (-2); a click widens it to MATCH_PARENT (-1) and
		// focuses it, and a search shrinks and empties it again.
		input.performClick(); // opens to the whole row
		settle(() -> input.getLayoutParams().width == -1 && input.hasFocus());
		input.setText("杯");
		shadowOf(shop).setCurrentFocus(input); // the window's focus, which Robolectric leaves to the test
		// IME_ACTION_SEARCH runs the keyword search; only the four cups must remain.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle(() -> items(shop).equals(List.of("陶瓷马克杯", "玻璃水杯", "保温杯", "咖啡杯")));
		assertEquals(-2, input.getLayoutParams().width);
		assertEquals("", input.getText().toString());
		// The category popup is an AlertDialog held by the view; the same object is clicked for
		// both picks.
		AlertDialog popup = WeShopShopHomeView.getPopupView((WeShopShopHomeView) shop.contentLayout.getChildAt(0));
		shop.findViewById(R.id.shop_home_category).performClick();
		// By the order in the comment, index 3 is 家居 and index 5, picked below, is the tag #热卖.
		shadowOf(popup).clickOnItem(3); // 全部商品, 杯壶, 厨具, 家居, #新品, #热卖
		settle(() -> items(shop).equals(List.of("棉麻抱枕", "香薰蜡烛", "小夜灯", "收纳盒", "挂钟", "拖鞋")));
		shop.findViewById(R.id.shop_home_category).performClick();
		shadowOf(popup).clickOnItem(5);
		settle(() -> items(shop).equals(List.of("紫砂茶壶", "保温杯", "不粘煎锅", "小夜灯")));
		// a touch on the page closes the open search field while it is empty
		input.performClick();
		settle(() -> input.getLayoutParams().width == -1);
		// An ACTION_DOWN at (10, 300) on the page's root view closes the still empty, open field
		// and leaves it unfocusable.
		shop.contentLayout.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		assertEquals(-2, input.getLayoutParams().width);
		assertFalse(input.isFocusable());
	}

	@Test
	public void aTouchWithNothingFocusedClosesTheEmptySearchField()
	{
		BaseActivity shop = open(itemPage(), R.id.detail_shop_home);
		EditText input = (EditText) shop.findViewById(R.id.shop_home_search);
		// the page, its header and its list (dragged) each take the touch
		for (View touched : List.of(shop.contentLayout.getChildAt(0), shop.findViewById(R.id.shop_home_header), list(shop))) {
			input.performClick();
			settle(() -> input.getLayoutParams().width == -1);
			touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			// Moves to y 100 and then 200 after the down make the touch a drag, which matters for
			// the list.
			for (int y = 100; y <= 200; y += 100)
				touched.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
			assertEquals(-2, input.getLayoutParams().width);
		}
	}

	@Test
	public void commentsComeAPageAtATimeRefreshAndShowOnlyMine() throws Exception
	{
		// Another user writes 21 comments on item 1. Newest first, the first page of 20 starts
		// with 评论21, and the second page adds 评论1 plus the item's two existing comments, 23 in
		// all.
		JSONObject other = server.reply("userRegAuto", Map.of("DevName", "other"));
		for (int i = 1; i <= 21; i++)
			server.reply("wsCommentAdd", Map.of("LoginStr", other.getString("LoginStr"), "ItemID", "1", "Content", "评论" + i));
		BaseActivity page = open(itemPage(), R.id.detail_comment_all);
		assertEquals("全部评论", page.titleText.getText().toString());
		assertEquals(20, comments(page).size());
		assertEquals("评论21", comments(page).get(0));
		list(page).startLoadMore();
		settle(() -> comments(page).size() == 23);
		assertEquals("杯子很厚实，颜色也好看", comments(page).get(22));
		assertTrue(list(page).isLastPage);
		// the menu's refresh: the first page again, with what was written since
		comment("我也来说一句");
		// onMenuItemSelected is the menu's refresh: back to one page of 20 with the new comment
		// first, and isLastPage false again.
		page.onMenuItemSelected();
		settle(() -> comments(page).size() == 20 && comments(page).get(0).equals("我也来说一句"));
		assertFalse(list(page).isLastPage);
		// only mine
		page.findViewById(R.id.comment_list_self).performClick();
		settle(() -> comments(page).equals(List.of("我也来说一句")));
		assertTrue(list(page).isLastPage);
		page.findViewById(R.id.comment_list_self).performClick();
		settle(() -> comments(page).size() == 20);
	}

	@Test
	public void postReplyDeleteAndTheCommentersPage() throws Exception
	{
		BaseActivity page = open(itemPage(), R.id.detail_comment_all);
		EditText input = (EditText) page.findViewById(R.id.comment_list_input);
		ListView list = list(page);
		// 小王 is the second: reply to him
		list.getChildAt(1).findViewById(R.id.tweet_image1).performClick();
		assertEquals("@小王:", input.getText().toString());
		input.append("谢谢");
		page.findViewById(R.id.comment_list_send).performClick();
		// After the post the list holds three comments, the reply first.
		settle(() -> comments(page).equals(List.of("@小王:谢谢", "发货很快", "杯子很厚实，颜色也好看")));
		assertEquals(1, user.getJSONArray("Comments").getJSONObject(0).getLong("ReplyID"));
		assertEquals("", input.getText().toString());
		// only one's own can be deleted
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.bottom_text_name).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.bottom_text_name).getVisibility());
		list.getChildAt(0).findViewById(R.id.bottom_text_name).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(() -> comments(page).size() == 2);
		// The user's Comments array is empty once the confirmed delete reaches the server.
		assertEquals(0, user.getJSONArray("Comments").length());
		// Tapping the commenter's picture opens a home page whose parameter must name that
		// commenter.
		list.getChildAt(0).findViewById(R.id.tweet_picture).performClick();
		assertEquals("&hpUid=2102", AppTestSupport.homePage(page));
		// nothing written: the server's message
		page.findViewById(R.id.comment_list_send).performClick();
		// The empty send is not stopped in the client; the dialog must show the server's 请输入评论内容
		// message.
		settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& "请输入评论内容".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
	}

	/** The member page's 我的评论, once its rows show. */
	private BaseActivity myComments()
	{
		// Group row 1 is the member page; row 3 of its native list opens 我的评论.
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(1);
		BaseActivity member = next(home);
		ViewGroup content = ModulePageView.getContentView((ModulePageView) member.contentLayout.getChildAt(0));
		settle(() -> content.getChildCount() > 0);
		shadowOf((ListView) content.getChildAt(0)).performItemClick(3);
		BaseActivity page = next(member);
		settle(() -> list(page).getChildCount() > 1);
		return page;
	}

	@Test
	public void myCommentsFromTheMemberPageTakeApprovals() throws Exception
	{
		comment("好用");
		BaseActivity page = myComments();
		assertEquals("我的评论", page.titleText.getText().toString());
		// This page hides the comment bar with its input, and each row's reply control is gone.
		assertEquals(View.GONE, page.findViewById(R.id.comment_list_bar).getVisibility());
		View row = list(page).getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.tweet_image1).getVisibility());
		assertEquals("赞 0", ((TextView) row.findViewById(R.id.bottom_text_count)).getText().toString());
		// bottom_bar approves the comment: the toast reads 已赞, the label goes from 赞 0 to 赞 1, and
		// the server's ReplyCount for it becomes 1.
		row.findViewById(R.id.bottom_bar).performClick();
		toast("已赞");
		assertEquals("赞 1", ((TextView) row.findViewById(R.id.bottom_text_count)).getText().toString());
		assertEquals(1, user.getJSONArray("Comments").getJSONObject(0).getInt("ReplyCount"));
	}

	@Test
	public void approvingOfflineLeavesNoProgressAndARefreshWithNoneLeftEmptiesTheList() throws Exception
	{
		comment("好用");
		BaseActivity page = myComments();
		ConnectivityManager network = page.getSystemService(ConnectivityManager.class);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, tapping approve must leave no dialog showing, so no progress
		// dialog stays open.
		shadowOf(network).setActiveNetworkInfo(null);
		list(page).getChildAt(0).findViewById(R.id.bottom_bar).performClick();
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()));
		shadowOf(network).setActiveNetworkInfo(online);
		// deleted elsewhere, then the menu's refresh
		server.reply("wsCommentDel", Map.of("LoginStr", user.getString("LoginStr"), "CommentID", user.getJSONArray("Comments").getJSONObject(0).getString("CommentID")));
		page.onMenuItemSelected();
		settle(() -> list(page).getChildCount() == 1);
	}
}

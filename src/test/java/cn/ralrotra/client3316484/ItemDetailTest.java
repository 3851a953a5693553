/*
 * Robolectric tests of the shop item page, a WeShopDetailPageView in a BaseActivity, against a
 * local ShopServer. Each test registers a user, clears MyApplication's static cart count and shop
 * user id, and starts the launcher. open follows the home page's actiongroup:8 link to a group,
 * its item 3 to the shop's entry list, and a row to the item page. Tests drive the SKU panel,
 * quantity, cart, buying, favourites, shop collection, comments and links. They read the server's
 * user object and request log, and some rewrite server.data first.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.component.MyBorderTextView;
import cn.ralrotra.client3316484.component.MyRange;
import cn.ralrotra.client3316484.component.MyScrollViewTo;
import cn.ralrotra.client3316484.view.BaseMenuBar;
import cn.ralrotra.client3316484.view.ModulePageView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;
import server.ShopServer;
import unnamed.FavItem;
import unnamed.WebModeInfo;

/** The item page, opened from the shop's entry list that the home web page's group "图文专区" offers. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest
{
	private ShopServer server;
	private JSONObject user;
	private main home;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		String loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		user = server.users.get(loginStr);
		// Both fields are static, so without this a previous test's cart and login would carry
		// into this one.
		MyApplication.cartCount = 0;
		MyApplication.shopUserId = null;
		home = AppTestSupport.startHome(loginStr);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Opens the shop's entry list "本店推荐" and its row (1 陶瓷马克杯, 2 棉质毛巾), and waits for the login check. */
	private BaseActivity open(int row)
	{
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// The home WebView's client takes the actiongroup:8 link itself, returning true, and opens
		// group 8.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:8"));
		BaseActivity group = next(home);
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		// Item 3 of the group's page is the shop's entry list 本店推荐.
		shadowOf(items).performItemClick(3);
		BaseActivity entries = next(group);
		ListView list = (ListView) ((ViewGroup) entries.contentLayout.getChildAt(0)).getChildAt(0);
		// The entry list fills from the server, so the row is tapped only once more children than
		// the row index exist.
		settle(() -> list.getChildCount() > row);
		list.getChildAt(row).performClick();
		return next(entries);
	}

	/** Opens the row and waits for the login check that the page starts. */
	private BaseActivity openLoggedIn(int row)
	{
		BaseActivity page = open(row);
		// The login check fills shopUserId, so a non-null value marks that check as done.
		waitFor(() -> MyApplication.shopUserId != null);
		return page;
	}

	private static WeShopDetailPageView view(BaseActivity page)
	{
		return (WeShopDetailPageView) page.contentLayout.getChildAt(0);
	}

	private static TextView text(BaseActivity page, int id)
	{
		return (TextView) page.findViewById(id);
	}

	/** Taps the view and waits for the SKU panel to have slid in. */
	private static WeShopDetailPageView openPanel(BaseActivity page, int id)
	{
		WeShopDetailPageView view = view(page);
		page.findViewById(id).performClick();
		// The panel slides in, so callers wait until it is shown and its animation has ended
		// before tapping its buttons.
		settle(() -> !WeShopDetailPageView.isSkuPanelHidden(view) && !WeShopDetailPageView.isAnimating(view));
		return view;
	}

	private static void toast(String text)
	{
		settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the message dialog with the text. */
	private static AlertDialog message(String text)
	{
		// String.valueOf turns the CharSequence message into a String so equals can compare it; a
		// null message becomes "null" and never matches.
		settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& text.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String shown(ListView comments, int row, int id)
	{
		return ((TextView) comments.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void itemShowsTitlePricePicturesAndOpensTheAlbumAndPictureList()
	{
		BaseActivity page = open(1);
		assertEquals("陶瓷马克杯", page.titleText.getText().toString());
		assertEquals("陶瓷马克杯", text(page, R.id.detail_title).getText().toString());
		assertEquals("￥29.90", text(page, R.id.detail_price).getText().toString());
		assertEquals("2人收藏", text(page, R.id.detail_fav_count).getText().toString());
		Gallery gallery = WeShopDetailPageView.getGallery((WeShopDetailPageView) page.contentLayout.getChildAt(0));
		assertEquals(3, gallery.getCount());
		// the gallery turns by itself every three seconds
		settle(() -> gallery.getSelectedItemPosition() == 1);
		// Tapping the picture at position 1 opens AlbumActivity with isExtends set and all three
		// pictures as piclist.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertTrue(album.getBooleanExtra("isExtends", false));
		assertEquals(3, album.getStringArrayExtra("piclist").length);
		page.findViewById(R.id.detail_pictures).performClick();
		BaseActivity pictures = next(page);
		assertEquals("图文详情", pictures.titleText.getText().toString());
		// The picture list page holds one child per picture, three in all.
		assertEquals(3, ((ViewGroup) ((ViewGroup) pictures.contentLayout.getChildAt(0)).getChildAt(0)).getChildCount());
	}

	@Test
	public void specRowsEnableEachOtherAndStockQuantityAndTotalFollowTheSku()
	{
		BaseActivity page = open(1);
		WeShopDetailPageView view = openPanel(page, R.id.detail_sku_bar);
		assertEquals(View.VISIBLE, page.findViewById(R.id.detail_sku_panel).getVisibility());
		assertEquals(0, page.findViewById(R.id.detail_sku_panel).getTranslationY(), 0);
		MyBorderTextView[] colours = WeShopDetailPageView.getSpec1Buttons(view), sizes = WeShopDetailPageView.getSpec2Buttons(view);
		assertEquals("蓝色", colours[1].getText().toString());
		sizes[1].performClick(); // 500ml: there is no blue one
		assertFalse(colours[1].isEnabled());
		assertEquals("￥29.90", text(page, R.id.detail_total).getText().toString());
		colours[0].performClick(); // white 500ml
		// White 500ml costs 35.00 and has 3 in stock, so a quantity of 1 gives a total of ￥35.00.
		assertEquals("库存3件", text(page, R.id.detail_stock).getText().toString());
		assertEquals("￥35.00", text(page, R.id.detail_total).getText().toString());
		MyRange range = WeShopDetailPageView.getQuantityPicker(view);
		((ViewGroup) range).getChildAt(2).performClick();
		// Child 2 of the picker stepped the quantity from 1 to 2: 2 × 35.00 = 70.00.
		assertEquals("￥70.00", text(page, R.id.detail_total).getText().toString());
		MyRange.getEditText(range).setText("9"); // more than in stock
		// 9 exceeds the stock of 3, so the field is set back to 3 and the total becomes 3 × 35.00
		// = 105.00.
		assertEquals("3", MyRange.getEditText(range).getText().toString());
		assertEquals("￥105.00", text(page, R.id.detail_total).getText().toString());
		colours[0].performClick(); // no colour: the base price
		assertEquals("", text(page, R.id.detail_stock).getText().toString());
		// With no SKU the id is -1, and the total uses the item's base price with the quantity
		// kept: 3 × 29.90 = 89.70.
		assertEquals(-1, WeShopDetailPageView.getSkuId(view));
		assertEquals("￥89.70", text(page, R.id.detail_total).getText().toString());
		sizes[1].performClick(); // no size either
		// With no size chosen, blue is enabled again; choosing blue then disables 500ml, the size
		// it has no SKU for.
		assertTrue(colours[1].isEnabled());
		colours[1].performClick(); // blue
		assertTrue(sizes[0].isEnabled());
		assertFalse(sizes[1].isEnabled());
	}

	/** A pasted long number is cut to five digits, then to the stock. */
	@Test
	public void longNumberInTheQuantityIsCutToTheStock()
	{
		BaseActivity page = open(1);
		WeShopDetailPageView view = openPanel(page, R.id.detail_sku_bar);
		WeShopDetailPageView.getSpec1Buttons(view)[0].performClick();
		WeShopDetailPageView.getSpec2Buttons(view)[1].performClick(); // white 500ml: 3 in stock
		MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).setText("123456789012");
		// Trace: 123456789012 is cut to 12345, then the stock of 3 caps it at 3.
		assertEquals("3", MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).getText().toString());
	}

	@Test
	public void addToCartShowsTheCountAndTheServersMessageOnFailure() throws Exception
	{
		BaseActivity page = open(1);
		WeShopDetailPageView view = openPanel(page, R.id.detail_add_cart); // the first tap only opens the panel
		// No Cart key yet shows that the first tap, which opened the panel, sent nothing to the
		// server.
		assertFalse(user.has("Cart"));
		// A tap with no spec chosen is refused with a toast.
		page.findViewById(R.id.detail_add_cart).performClick();
		toast("请选择商品规格");
		WeShopDetailPageView.getSpec1Buttons(view)[0].performClick();
		WeShopDetailPageView.getSpec2Buttons(view)[0].performClick(); // white 350ml: 5 in stock
		MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).setText("2");
		page.findViewById(R.id.detail_add_cart).performClick();
		TextView count = text(page, R.id.detail_cart_count);
		// The cart badge appears once the server takes the add; the badge and
		// MyApplication.cartCount both show 2.
		settle(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("2", count.getText().toString());
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(2, MyApplication.cartCount);
		// SKU 101 is white 350ml.
		assertEquals(101, user.getJSONArray("Cart").getJSONObject(0).getLong("SkuID"));
		MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).setText("4"); // 2 + 4 > 5
		page.findViewById(R.id.detail_add_cart).performClick();
		toast("库存不足");
		// The refused add leaves the server's cart line at its earlier Num of 2.
		assertEquals(2, user.getJSONArray("Cart").getJSONObject(0).getInt("Num"));
	}

	/** 棉质毛巾 has one row of specs; its large size is sold out. */
	@Test
	public void singleSpecItemTakesItsSkuFromTheFirstRow()
	{
		BaseActivity page = open(2);
		WeShopDetailPageView view = openPanel(page, R.id.detail_add_cart);
		assertEquals(0, WeShopDetailPageView.getSpec2Buttons(view).length);
		WeShopDetailPageView.getSpec1Buttons(view)[1].performClick();
		assertEquals("库存0件", text(page, R.id.detail_stock).getText().toString());
		// The second spec button alone picks SKU 202, which is sold out with stock 0, so adding it
		// is refused.
		assertEquals(202, WeShopDetailPageView.getSkuId(view));
		page.findViewById(R.id.detail_add_cart).performClick();
		toast("库存不足");
		// back in stock, the quantity is 1 again
		WeShopDetailPageView.getSpec1Buttons(view)[0].performClick();
		// Choosing the size that is in stock resets the quantity to 1 and the total to that SKU's
		// price, ￥15.50.
		assertEquals("1", MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).getText().toString());
		assertEquals("￥15.50", text(page, R.id.detail_total).getText().toString());
		page.findViewById(R.id.detail_add_cart).performClick();
		toast("已加入购物车");
	}

	@Test
	public void buyNowAsksForLoginThenHandsTheSkuAndCountToTheOrderPage() throws Exception
	{
		String loginStr = user.getString("LoginStr");
		server.users.remove(loginStr); // the shop does not know the user yet
		BaseActivity page = open(1);
		// The test waits for the login check that the page starts, so it has failed before the
		// panel is used.
		waitFor(() -> server.requests.contains("/weshop/login/WsUserLoginCheck.aspx"));
		WeShopDetailPageView view = openPanel(page, R.id.detail_buy);
		WeShopDetailPageView.getSpec1Buttons(view)[0].performClick();
		WeShopDetailPageView.getSpec2Buttons(view)[0].performClick();
		MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(view)).setText("2");
		page.findViewById(R.id.detail_buy).performClick();
		// Buying without a shop login is refused: a toast, LoginActivity started, and no order
		// confirmation request sent.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertFalse(server.requests.contains("/weshop/order/WsOrderConfirm.aspx"));
		// logged in again, the login is checked when the page comes back
		server.users.put(loginStr, user);
		// Pausing and resuming the page runs the login check again; this time it succeeds and
		// stores the user's UID in shopUserId.
		new Instrumentation().callActivityOnPause(page);
		new Instrumentation().callActivityOnResume(page);
		waitFor(() -> MyApplication.shopUserId != null);
		assertEquals(String.valueOf(user.getLong("UID")), MyApplication.shopUserId);
		page.findViewById(R.id.detail_buy).performClick();
		BaseActivity order = next(page);
		// The order page gets item, SKU and count as one ActionItem parameter string: item 1, SKU
		// 101 (white 350ml), 2 pieces.
		assertEquals("&ItemID=1&SkuID=101&BuyCount=2", ((unnamed.ActionItem) order.getIntent().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void favouriteAndUnfavouriteFollowIconCountAndTheFavourersStrip() throws Exception
	{
		BaseActivity page = open(1);
		GridView strip = (GridView) page.findViewById(R.id.detail_fav_grid);
		ImageView icon = (ImageView) page.findViewById(R.id.detail_fav_icon);
		// getCreatedFromResId tells which drawable resource the icon was made from.
		assertEquals(R.drawable.icon_unfavorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(2, strip.getCount());
		// Favouriting raises the count from 2 to 3, swaps the icon and adds item id 1 to the
		// server's favourites for the user.
		page.findViewById(R.id.detail_fav).performClick();
		settle(() -> text(page, R.id.detail_fav_count).getText().toString().equals("3人收藏"));
		assertEquals(R.drawable.icon_favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("[\"1\"]", server.favorites(user).toString());
		settle(() -> strip.getChildCount() == 3);
		// The new favourer goes first in the strip, ahead of the two earlier ones.
		assertEquals(user.getLong("UID"), ((FavItem) strip.getAdapter().getItem(0)).uid);
		strip.getChildAt(1).performClick(); // the first of the earlier favourers
		assertEquals("&hpUid=2101", AppTestSupport.homePage(page));
		// Unfavouriting undoes each step: count 2, the icon back, the server list empty, and the
		// strip with only the earlier favourers, 2101 first.
		page.findViewById(R.id.detail_fav).performClick();
		settle(() -> text(page, R.id.detail_fav_count).getText().toString().equals("2人收藏"));
		assertEquals(R.drawable.icon_unfavorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(0, server.favorites(user).length());
		assertEquals(2, strip.getCount());
		assertEquals(2101, ((FavItem) strip.getAdapter().getItem(0)).uid);
	}

	/** Opened from the user's favourites (the menu of the module page "店铺介绍"), taken off elsewhere meanwhile: the server's message, and the count stays. */
	@Test
	public void failedUnfavouriteKeepsTheCount() throws Exception
	{
		// The item is put in the user's favourites before the menu path opens them, so that list
		// has one row.
		server.favorites(user).put("1");
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		BaseActivity module = next(home);
		// This is the same menu path as the favourites tests: the bar is child 1 of the content
		// frame, and row 1 of its menu is 收藏.
		BaseMenuBar bar = (BaseMenuBar) ((ViewGroup) module.findViewById(android.R.id.content)).getChildAt(1);
		module.findViewById(R.id.tile_bar_right_btn).performClick();
		ListView menu = (ListView) bar.getChildAt(0);
		settle(() -> BaseMenuBar.isVisible(bar) && menu.getChildCount() > 1);
		menu.getChildAt(1).performClick();
		BaseActivity favourites = next(module);
		ListView list = (ListView) favourites.findViewById(R.id.fav_list);
		settle(() -> list.getChildCount() == 1);
		list.getChildAt(0).performClick();
		BaseActivity page = next(favourites);
		assertEquals(R.drawable.icon_favorite, shadowOf(((ImageView) page.findViewById(R.id.detail_fav_icon)).getDrawable()).getCreatedFromResId());
		assertEquals("3人收藏", text(page, R.id.detail_fav_count).getText().toString());
		// The favourite is taken off on the server while the page still shows it as favourited.
		server.favorites(user).remove(0);
		// Unfavouriting now fails with the server's message, and the page data keeps favCount at
		// 3.
		page.findViewById(R.id.detail_fav).performClick();
		toast("该商品不在收藏中");
		assertEquals(3, WeShopDetailPageView.getPageData(view(page)).detail.favCount);
	}

	@Test
	public void collectAndUncollectTheShop() throws Exception
	{
		BaseActivity page = open(1);
		// The shop's collect button is on tab 1.
		page.findViewById(R.id.detail_tab1).performClick();
		TextView collect = text(page, R.id.detail_collect);
		assertEquals("收藏店铺", collect.getText().toString());
		// Collecting adds shop id 1 to the user's Collects and the second tap removes it, each
		// with its own toast and button text.
		collect.performClick();
		settle(() -> collect.getText().toString().equals("已收藏"));
		assertEquals("收藏店铺成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[\"1\"]", user.getJSONArray("Collects").toString());
		collect.performClick();
		settle(() -> collect.getText().toString().equals("收藏店铺"));
		assertEquals("已取消收藏店铺", ShadowToast.getTextOfLatestToast());
		assertEquals(0, user.getJSONArray("Collects").length());
	}

	@Test
	public void commentReplyDeleteAndTheCommentersPage() throws Exception
	{
		BaseActivity page = open(1);
		ListView comments = (ListView) page.findViewById(R.id.detail_comment_list);
		EditText input = (EditText) page.findViewById(R.id.detail_comment_input);
		settle(() -> comments.getChildCount() == 2);
		assertEquals("阿梅", shown(comments, 0, R.id.weshop_comment_name));
		comments.getChildAt(1).findViewById(R.id.weshop_comment_delete).performClick(); // reply to 小王
		assertEquals("@小王:", input.getText().toString());
		input.append("谢谢");
		page.findViewById(R.id.detail_comment_send).performClick();
		// The reply goes on top, making three rows, and the input is cleared after sending.
		settle(() -> comments.getChildCount() == 3 && shown(comments, 0, R.id.weshop_comment_content).equals("@小王:谢谢"));
		assertEquals("", input.getText().toString());
		JSONObject reply = user.getJSONArray("Comments").getJSONObject(0);
		// Text starting with @小王: makes a reply: ReplyID 1 is the comment replied to and ReplyUID
		// 2101 its author.
		assertEquals(1, reply.getLong("ReplyID"));
		assertEquals(2101, reply.getLong("ReplyUID"));
		// Only the user's own comment, at row 0, shows the view with id weshop_comment_reply; that
		// view is the one tapped below to delete.
		assertEquals(View.VISIBLE, comments.getChildAt(0).findViewById(R.id.weshop_comment_reply).getVisibility());
		assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.weshop_comment_reply).getVisibility());
		// without the "@小王:" it is no reply; three comments at most are shown
		input.setText("不错");
		page.findViewById(R.id.detail_comment_send).performClick();
		settle(() -> shown(comments, 0, R.id.weshop_comment_content).equals("不错"));
		// The second comment is stored with ReplyID 0. The list still counts 3 rows though the
		// item now has four comments.
		assertEquals(0, user.getJSONArray("Comments").getJSONObject(1).getLong("ReplyID"));
		assertEquals(3, comments.getCount());
		comments.getChildAt(0).findViewById(R.id.weshop_comment_reply).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog deletes the top comment 不错; two rows are left, and the user's
		// Comments keep only the reply.
		settle(() -> comments.getCount() == 2);
		assertEquals(1, user.getJSONArray("Comments").length());
		assertEquals("@小王:谢谢", shown(comments, 0, R.id.weshop_comment_content));
		// After the deletion, row 1 holds the comment that was first at the start, and its
		// author's avatar opens the home page of uid 2102.
		comments.getChildAt(1).findViewById(R.id.weshop_comment_avatar).performClick();
		assertEquals("&hpUid=2102", AppTestSupport.homePage(page));
		page.findViewById(R.id.detail_comment_send).performClick(); // nothing written
		toast("请输入评论内容");
	}

	/** 棉质毛巾 has no comments: the first one builds the list, deleting it shows the empty text again. */
	@Test
	public void firstCommentReplacesTheEmptyTextAndDeletingItBringsItBack()
	{
		BaseActivity page = open(2);
		ListView comments = (ListView) page.findViewById(R.id.detail_comment_list);
		View empty = page.findViewById(R.id.detail_empty_layout);
		// Item 2 has no comments, so the list is hidden and the empty layout shows.
		assertEquals(View.GONE, comments.getVisibility());
		assertEquals("暂无数据", text(page, R.id.detail_empty_text).getText().toString());
		((EditText) page.findViewById(R.id.detail_comment_input)).setText("很软");
		page.findViewById(R.id.detail_comment_send).performClick();
		// The first comment switches the list on and the empty layout off.
		settle(() -> comments.getChildCount() == 1);
		assertEquals(View.GONE, empty.getVisibility());
		comments.getChildAt(0).findViewById(R.id.weshop_comment_reply).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting the only comment switches back to the empty layout.
		settle(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, comments.getVisibility());
		((EditText) page.findViewById(R.id.detail_comment_input)).setText("再买一条");
		page.findViewById(R.id.detail_comment_send).performClick();
		// A new comment after that shows the list again, with one row.
		settle(() -> comments.getVisibility() == View.VISIBLE && comments.getChildCount() == 1);
		assertEquals(View.GONE, empty.getVisibility());
	}

	@Test
	public void tabsPanelShopAndShareLinks()
	{
		BaseActivity page = open(1);
		// Comments show on the default tab; tab 2 swaps them for the actions.
		assertEquals(View.VISIBLE, page.findViewById(R.id.detail_comments).getVisibility());
		page.findViewById(R.id.detail_tab2).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.detail_comments).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.detail_actions).getVisibility());
		// the arrow's bar opens and closes the panel
		WeShopDetailPageView view = openPanel(page, R.id.detail_sku_bar);
		View panel = page.findViewById(R.id.detail_sku_panel);
		page.findViewById(R.id.detail_sku_bar).performClick();
		// A second tap on the bar slides the panel out; once hidden, it is INVISIBLE and
		// translated down by its full height.
		settle(() -> WeShopDetailPageView.isSkuPanelHidden(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(panel.getHeight(), panel.getTranslationY(), 0);
		// the shop's links
		page.findViewById(R.id.detail_tab1).performClick();
		page.findViewById(R.id.detail_shop_owner).performClick();
		// The owner and profile links open home pages for uid 2001 and uid 2002.
		assertEquals("&hpUid=2001", AppTestSupport.homePage(page));
		page.findViewById(R.id.detail_shop_profile).performClick();
		assertEquals("&hpUid=2002", AppTestSupport.homePage(page));
		page.findViewById(R.id.detail_shop_url).performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		// The shop's URL opens the web page screen with a WebModeInfo whose url ends in the web
		// page path.
		assertTrue(((WebModeInfo) web.getSerializableExtra("WebModeInfo")).url.endsWith("/page/Web.aspx"));
		assertEquals("店铺公告", text(page, R.id.detail_shop_link).getText().toString());
		page.findViewById(R.id.detail_share).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// Share hands ShareActivity the item's title and its picture path.
		assertEquals("陶瓷马克杯", share.getStringExtra("Title"));
		assertEquals("/img/page.png", share.getStringExtra("ImageURL"));
		page.findViewById(R.id.detail_consult).performClick();
		assertEquals(250, ((unnamed.ActionItem) next(page).getIntent().getSerializableExtra("ActionItem")).actionType);
		page.findViewById(R.id.detail_shop_name).performClick();
		assertEquals("生活小铺", next(page).titleText.getText().toString());
		page.findViewById(R.id.detail_action1).performClick();
		// The shop name opens the shop's page 生活小铺, and action 1 opens the module page 店铺介绍.
		assertEquals("店铺介绍", next(page).titleText.getText().toString());
	}

	@Test
	public void unknownItemShowsTheServersMessageAndNoServerTheLoadError() throws Exception
	{
		server.data.getJSONObject("shopEntries").getJSONArray("1").getJSONObject(2).getJSONObject("Action").put("ActionParam", "&ItemID=99");
		// (the list's row 2 now opens item 99)
		WebView web = (WebView) home.findViewById(R.id.home_web);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:8"));
		BaseActivity group = next(home);
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		shadowOf(items).performItemClick(3);
		BaseActivity entries = next(group);
		ListView list = (ListView) ((ViewGroup) entries.contentLayout.getChildAt(0)).getChildAt(0);
		settle(() -> list.getChildCount() > 2);
		list.getChildAt(2).performClick();
		// An unknown item opens no page; the server's message shows in a dialog instead.
		message("商品不存在或已下架").dismiss();
		server.stop();
		list.getChildAt(1).performClick();
		// With the server stopped, even a known item fails to load: the load error dialog shows
		// and no item page is started.
		message("载入失败，请检查网络后重试");
		assertEquals(null, shadowOf(entries).getNextStartedActivity());
		server.start(android.net.Uri.parse(home.getString(R.string.server_url)).getPort());
	}

	/** 不锈钢保温壶 asks to be loaded again when its page comes back: what others did since shows. */
	@Test
	public void pageComingBackShowsTheDetailsAgain() throws Exception
	{
		// Row 2 now points to item 3, which no one has favourited yet.
		server.data.getJSONObject("shopEntries").getJSONArray("1").getJSONObject(2).getJSONObject("Action").put("ActionParam", "&ItemID=3");
		BaseActivity page = open(2);
		// The test waits for two requests for the item's details before it reads the count.
		settle(() -> server.requests.stream().filter(r -> r.startsWith("/weshop/item/WsItemDetails")).count() == 2);
		assertEquals("0人收藏", text(page, R.id.detail_fav_count).getText().toString());
		// A second registered user favourites item 3 on the server while the page is open.
		JSONObject other = server.reply("userRegAuto", Map.of("DevName", "other"));
		server.favorites(server.users.get(other.getString("LoginStr"))).put("3");
		new Instrumentation().callActivityOnPause(page);
		new Instrumentation().callActivityOnResume(page);
		// After the pause and resume the page asks for its details again, so the new favourer
		// raises the count to 1 and the favourers section shows.
		settle(() -> text(page, R.id.detail_fav_count).getText().toString().equals("1人收藏"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.detail_favorites).getVisibility());
	}

	/** Pulled down past its top, the page follows half the way and springs back when let go. */
	@Test
	public void pageSpringsBackWhenPulledPastItsTop()
	{
		BaseActivity page = open(1);
		MyScrollViewTo scroll = (MyScrollViewTo) page.findViewById(R.id.detail_scroll);
		View content = MyScrollViewTo.getScrollView(scroll);
		long t = SystemClock.uptimeMillis();
		scroll.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		scroll.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
		// A pull of 200 from y 100 to y 300 moves the content by half that, 100, which shows as a
		// scroll of -100.
		assertEquals(-100, content.getScrollY());
		scroll.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
		// Letting go springs the content back until both its scroll and the view's scroll position
		// are 0.
		settle(() -> content.getScrollY() == 0 && MyScrollViewTo.getScrollPosition(scroll) == 0);
	}
}

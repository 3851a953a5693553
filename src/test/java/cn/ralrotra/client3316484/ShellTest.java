/*
 * Drives the app's shell under Robolectric against a local ShopServer. Each test starts the
 * server, registers a device account to get a login string, and opens the home activity with it.
 * It then clicks grid cells, group rows or tabs, or feeds links to WebView clients, and checks the
 * screen that opens. The module page is reached as the first child of BaseActivity's
 * contentLayout, and ModulePageView's static accessors expose its WebView, content view, module
 * and loading state. Server state, meaning the users map and the request log, is read or changed
 * directly to force failures and to detect reloads.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;

/** The shell: from the home screen through ActionRouter to BaseActivity and the module page. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest
{
	/**
	 * Local shop server for the test; tearDown stops it so the next test starts with a fresh one.
	 */
	private ShopServer server;
	/**
	 * Login string the server issued on auto-registration; a test removes it from server.users and
	 * puts it back to simulate an unknown login.
	 */
	private String loginStr;
	private main home;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// Registration has to happen before startHome, because the home screen is started with
		// this login string.
		loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		home = AppTestSupport.startHome(loginStr);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private static ModulePageView page(BaseActivity activity)
	{
		// Casts the first child of the content layout, so the call fails with a ClassCastException
		// when the screen does not hold a module page at index 0.
		return (ModulePageView) activity.contentLayout.getChildAt(0);
	}

	@Test
	public void homeGridOpensModulePageAsHtml()
	{
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		// The first grid cell opens the module page titled 店铺介绍, which is shown as HTML in its
		// WebView.
		BaseActivity screen = next(home);
		assertEquals("店铺介绍", screen.titleText.getText().toString());
		WebView web = ModulePageView.getWebView(page(screen));
		assertEquals(View.VISIBLE, web.getVisibility());
		// The body is read from the last loadDataWithBaseURL call, so the page must be rendered
		// from data and not loaded by URL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本店经营日用百货"));
		// back leaves the screen for the home screen
		screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		// A full press, down then up, is sent; after it the screen must be finishing and the
		// application's current activity must be home again.
		screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(home, MyApplication.currentActivity);
	}

	@Test
	public void nativePageShowsItemsAndBackgroundAndOpensThem()
	{
		// Group 0 with tab 1 gives the 本周推荐 module, whose content is a native list and not HTML.
		BaseActivity screen = openHomeGroup(0, 1);
		ModulePageView view = page(screen);
		// The test continues only once the content view's background has become a BitmapDrawable.
		waitFor(() -> ModulePageView.getContentView(view).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
		ListView list = (ListView) ModulePageView.getContentView(view).getChildAt(0);
		assertEquals("返回首页", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// Only these two flags are masked out, so other flags the router adds do not matter;
		// together they make the existing home activity come to the top instead of a new one being
		// stacked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	/** Opens a group of the home group list, then selects one of its tabs. */
	private BaseActivity openHomeGroup(int group, int tab)
	{
		ListView groups = (ListView) home.findViewById(R.id.group_list);
		shadowOf(groups).performItemClick(group);
		BaseActivity screen = next(home);
		LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.base_tabs);
		assertEquals(View.VISIBLE, tabs.getVisibility());
		// The assertion fails for any group whose second tab is not 本周推荐, so this helper only
		// suits groups laid out like group 0.
		assertEquals("本周推荐", ((TextView) tabs.getChildAt(1)).getText().toString());
		// With tab 0 the screen is returned as first opened. Any other index clicks that tab and
		// waits for exactly one page whose module is titled 本周推荐, whichever index was clicked.
		if (tab > 0) {
			tabs.getChildAt(tab).performClick();
			waitFor(() -> screen.contentLayout.getChildCount() == 1 && ModulePageView.getModule(page(screen)).title.equals("本周推荐"));
		}
		return screen;
	}

	@Test
	public void homePageLinksOpenActionsAndGroups()
	{
		WebView web = (WebView) home.findViewById(R.id.home_web);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/home/HomePage.aspx"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_webview_box).getVisibility());
		// The client's shouldOverrideUrlLoading is called directly: true means the app handled the
		// link itself, and false leaves it to the WebView.
		WebViewClient client = shadowOf(web).getWebViewClient();
		// action:1 is the home action "消息"... action:0 the module page
		assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
		assertEquals("店铺介绍", next(home).titleText.getText().toString());
		// a group of the home content with two items: shown with tabs
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:5"));
		assertEquals(2, ((ViewGroup) next(home).findViewById(R.id.base_tabs)).getChildCount());
		// a group only the server has: its items in a module page
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
		// actiongroup:7 exists only on the server, so its items are fetched and shown in a module
		// page titled 优惠活动.
		BaseActivity groupPage = next(home);
		assertEquals("优惠活动", groupPage.titleText.getText().toString());
		// other links load in the WebView
		assertTrue(!client.shouldOverrideUrlLoading(web, "http://127.0.0.1/x.html"));
	}

	@Test
	public void modulePageLinksGoOutOrOpenActions()
	{
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		BaseActivity screen = next(home);
		WebView web = ModulePageView.getWebView(page(screen));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A tel: link is handled by starting an ACTION_VIEW intent that carries the same URI
		// string.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:02112345678"));
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:02112345678", dial.getDataString());
		// action:3 is the home content's fourth action, the web page
		assertTrue(client.shouldOverrideUrlLoading(web, "action:3"));
		assertEquals(HtmlModeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
		assertEquals("优惠活动", next(screen).titleText.getText().toString());
		// a download asks first
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
		// The download listener starts nothing at once; it shows an AlertDialog, and only its
		// positive button leads to an activity started with the file's URL.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted, before the started intent
		// is read.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// The intent is read from whichever activity MyApplication records as current, which is
		// not necessarily the screen holding the WebView.
		Intent download = shadowOf(MyApplication.currentActivity).getNextStartedActivity();
		assertEquals("http://127.0.0.1/a.apk", download.getDataString());
	}

	@Test
	public void unhandledReloadOffersItemsAndReloadRow() throws Exception
	{
		BaseActivity screen = openHomeGroup(1 - 1, 0);
		// the member page needs a known login: the server forgets this one, then the page is reloaded
		ListView groups = (ListView) home.findViewById(R.id.group_list);
		shadowOf(groups).performItemClick(1);
		BaseActivity member = next(home);
		assertEquals("会员专区", ModulePageView.getModule(page(member)).title);
		// Removing the login makes the server reject the reload; the account object is kept so it
		// can be put back before the retry.
		org.json.JSONObject account = server.users.remove(loginStr);
		member.reload();
		// The failure shows an AlertDialog with a list of choices instead of a plain message, so
		// the wait checks for a showing dialog with a list view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getAdapter().getCount());
		assertEquals("重新载入", dialog.getListView().getAdapter().getItem(1));
		server.users.put(loginStr, account);
		// Request count before the retry: a larger count, and the page no longer loading, show
		// that the reload row sent a new request and finished it.
		int asked = server.requests.size();
		shadowOf(dialog.getListView()).performItemClick(1);
		waitFor(() -> server.requests.size() > asked && !ModulePageView.isLoading(page(member)));
	}

	@Test
	public void failedPageOpenShowsMessage()
	{
		unnamed.ActionItem item = new unnamed.ActionItem();
		item.actionType = 1;
		item.url = "/page/Module.aspx";
		item.actionParam = "&PageID=99";
		// PageID 99 is not a page the server has, so openAction must end in a dialog carrying the
		// server's 页面不存在 message.
		unnamed.ActionRouter.openAction(home, item, null);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& "页面不存在".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
	}

	@Test
	public void goingHomeWithReloadLoadsHomeContentAgain()
	{
		// the home web page has finished loading
		WebView web = (WebView) home.findViewById(R.id.home_web);
		// The finished load is signalled by hand through the client; only after it does the bottom
		// bar pf_bottom have to be visible.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, home.findViewById(R.id.pf_bottom).getVisibility());
		int asked = server.requests.size();
		home.onNewIntent(new Intent(home, main.class).putExtra("RELOAD", true));
		// lastIndexOf at or past the earlier count means a HomeIndex request was logged after
		// onNewIntent: with 5 requests before, the new one sits at index 5 or later.
		waitFor(() -> server.requests.lastIndexOf("/home/HomeIndex.aspx") >= asked);
	}

	@Test
	public void pageOpenedForResultAndReloadedWhenItReturns()
	{
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		BaseActivity screen = next(home);
		unnamed.ActionItem item = new unnamed.ActionItem();
		item.actionType = 1;
		item.url = "/page/Module.aspx";
		item.actionParam = "&PageID=2";
		unnamed.ActionRouter.start(screen, item, 1, null, null);
		// One-element array, because the lambda can only capture an effectively final local but
		// has to hand the found intent back out.
		org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
		// Each poll takes the next intent started for a result; the wait ends only on one with
		// request code 60234.
		waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && started[0].requestCode == 60234);
		assertEquals(60234, started[0].requestCode);
		int asked = server.requests.size();
		// Returning RESULT_OK to the screen must make it send at least one new request, that is,
		// reload.
		shadowOf(screen).receiveResult(started[0].intent, android.app.Activity.RESULT_OK, new Intent());
		waitFor(() -> server.requests.size() > asked);
	}
}

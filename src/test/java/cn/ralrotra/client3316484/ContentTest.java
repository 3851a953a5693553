/*
 * Exercises the content reader that ActionRouter opens for an ActionItem of type 9. Pages are
 * rendered into a WebView, so each check reads the HTML last handed to loadDataWithBaseURL through
 * Robolectric's shadow, or the URLs and reloads the shadow recorded. The tests cover paging by
 * scroll, section links and action links, the back and forward history, and the menu settings that
 * persist in the htmlshow preferences and force a reload. They also cover share, download, file
 * upload and JavaScript alerts, and the floating buttons that either drag or act on a tap. A fresh
 * ShopServer runs for each test and is stopped after it.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.ralrotra.client3316484.view.BaseMenuBar;
import cn.ralrotra.client3316484.view.ContentShowView;
import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** The content reader (kind 9): pages from the server, links, history, menu settings, floating buttons. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest
{
	private ShopServer server;
	private String serverUrl;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// The base address of the server, used to build the plain web links the page may follow.
		serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** The screen that the router opens for a content item (kind 9) of the address. */
	private static BaseActivity open(String url, int displayMode)
	{
		// A bare Activity, already set up, serves as the opener; the reader is the activity it is
		// told to start.
		return open(Robolectric.buildActivity(Activity.class).setup().get(), url, displayMode);
	}

	private static BaseActivity open(Activity opener, String url, int displayMode)
	{
		// Type 9 selects the content reader; the name 店铺公告 prefixes the titles asserted below.
		ActionItem item = new ActionItem();
		item.actionType = 9;
		item.name = "店铺公告";
		item.url = url;
		item.displayMode = displayMode;
		ActionRouter.openAction(opener, item, null);
		return next(opener);
	}

	/** The content 店铺公告, its first page shown. */
	private static BaseActivity openNotice()
	{
		return shown(open("notice", 0));
	}

	private static BaseActivity shown(BaseActivity screen)
	{
		// 本店每天 is text of the notice's first page, so its presence marks the first load as done.
		waitFor(() -> html(view(screen)).contains("本店每天"));
		return screen;
	}

	private static ContentShowView view(BaseActivity screen)
	{
		// The reader's ContentShowView is the first child of the screen's content layout.
		return (ContentShowView) screen.contentLayout.getChildAt(0);
	}

	/** The HTML that the WebView was given last. */
	private static String html(ContentShowView view)
	{
		ShadowWebView.LoadDataWithBaseURL data = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		// Returns "" before anything is loaded, so contains checks inside waitFor fail quietly
		// instead of throwing.
		return data == null ? "" : data.data;
	}

	private int contentRequests()
	{
		// Counts every request for the content page, so a test can show whether an action fetched
		// again.
		return (int) server.requests.stream().filter(path -> path.equals("/content/ContentShow.aspx")).count();
	}

	private static AlertDialog actionDialog()
	{
		// ProgressDialog is itself an AlertDialog, so it is excluded to skip the loading indicator
		// and reach the real action dialog.
		settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void tap(View view, float y)
	{
		// A down and an up at the same point with no move in between, which the floating buttons
		// read as a tap rather than a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/** From the launcher: the home group 精选, its tab 本周推荐, the item 店铺公告; scrolling to the end appends the next page. */
	@Test
	public void contentFromTheLauncherShowsItsFirstPageThenAppendsTheNext()
	{
		// startHome with the stored login string reaches the launcher, whose first group opens the
		// screen with tabs.
		main home = AppTestSupport.startHome("stored");
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(0);
		BaseActivity group = next(home);
		((LinearLayout) group.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		waitFor(() -> group.contentLayout.getChildAt(0) instanceof ModulePageView
				&& ModulePageView.getModule((ModulePageView) group.contentLayout.getChildAt(0)).title.equals("本周推荐"));
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		// The item 店铺公告 is row 5 of the 本周推荐 tab.
		assertEquals("店铺公告", items.getAdapter().getItem(5));
		shadowOf(items).performItemClick(5);
		BaseActivity screen = next(group);
		ContentShowView view = view(screen);
		waitFor(() -> html(view).contains("本店每天"));
		assertEquals("店铺公告 - 营业时间", screen.titleText.getText().toString());
		assertTrue(html(view).contains("步行街东口"));
		assertFalse(html(view).contains("下载店铺视频"));

		// Scrolling to 100 appends the next page, and the first page's text stays in the HTML; 200
		// appends the page that ends with the link to the next section.
		view.webView.scrollTo(0, 100);
		waitFor(() -> html(view).contains("下载店铺视频"));
		assertTrue(html(view).contains("本店每天"));
		view.webView.scrollTo(0, 200);
		waitFor(() -> html(view).contains("下一章：配送说明"));
		// the last page: no more requests
		int asked = contentRequests();
		// Past the last page a scroll is idled through and the request count must not change.
		view.webView.scrollTo(0, 300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked, contentRequests());
	}

	@Test
	public void failedPageOffersItsActionsAndARetryRow()
	{
		// The content "gone" comes back as missing: its dialog has two rows, back to home and
		// reload.
		BaseActivity screen = open("gone", 0);
		AlertDialog dialog = actionDialog();
		assertEquals("内容不存在", shadowOf(dialog).getTitle().toString());
		ListView rows = dialog.getListView();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("返回首页", rows.getAdapter().getItem(0));
		assertEquals("重新载入", rows.getAdapter().getItem(1));
		int asked = contentRequests();
		// Reload sends exactly one more content request and shows a fresh dialog, which is told
		// apart from the first by identity.
		shadowOf(rows).performItemClick(1);
		settle(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(asked + 1, contentRequests());

		// Row 0 of that new dialog starts the launcher activity main.
		shadowOf(actionDialog().getListView()).performItemClick(0);
		assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** With the server away, the error offers the retry row, which loads once the server is back. */
	@Test
	public void unreachableServerOffersARetryThatLoadsAgain() throws Exception
	{
		server.stop();
		BaseActivity screen = open("notice", 0);
		AlertDialog dialog = actionDialog();
		assertTrue(shadowOf(dialog).getTitle().toString().startsWith("页面载入失败"));
		// With no server there is only the reload row.
		assertEquals(1, dialog.getListView().getAdapter().getCount());
		// The field takes the new server so that tearDown stops the one now running.
		server = AppTestSupport.startServer();
		shadowOf(dialog.getListView()).performItemClick(0);
		waitFor(() -> html(view(screen)).contains("本店每天"));
	}

	/** Opened from the launcher; the "action:" links name the content's own actions. */
	@Test
	public void linksLoadInThePageOpenActionsGroupsAndSections()
	{
		BaseActivity screen = shown(open(AppTestSupport.startHome("stored"), "notice", 0));
		ContentShowView view = view(screen);
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// the next section, from its first page
		view.webView.scrollTo(0, 100);
		waitFor(() -> html(view).contains("下载店铺视频"));
		// The contentshow: scheme is handled by the reader itself, so true is returned; the title
		// moves to the new section and the first section's text is gone.
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "contentshow:,2"));
		waitFor(() -> html(view).contains("同城订单"));
		assertFalse(html(view).contains("本店每天"));
		assertEquals("店铺公告 - 配送说明", screen.titleText.getText().toString());

		// a plain link: the WebView loads it, and it goes into the history
		String web = serverUrl + "/page/Web.aspx";
		// A plain http link returns false, so the WebView loads it; recording it in the visited
		// history leaves two entries, the content and the page.
		assertFalse(client.shouldOverrideUrlLoading(view.webView, web));
		client.doUpdateVisitedHistory(view.webView, web, false);
		assertEquals(2, view.historyback.size());

		// action: and actiongroup: links are handled as well; each starts a screen, 本周推荐 for
		// action 0 and 优惠活动 for group 7.
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
		assertEquals("本周推荐", next(screen).titleText.getText().toString());
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "actiongroup:7"));
		assertEquals("优惠活动", next(screen).titleText.getText().toString());
	}

	@Test
	public void toolbarWalksTheHistoryAndRefreshes()
	{
		BaseActivity screen = openNotice();
		ContentShowView view = view(screen);
		ShadowWebView web = shadowOf(view.webView);
		String page = serverUrl + "/page/Web.aspx";
		web.getWebViewClient().shouldOverrideUrlLoading(view.webView, page);
		web.getWebViewClient().doUpdateVisitedHistory(view.webView, page, false);
		// Tapping the floating menu button at y = 300 brings up the toolbar.
		tap(view.menu, 300);
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());

		// Back from the web page reloads the content, which is seen as a new loadDataWithBaseURL
		// record rather than the one saved here.
		Object content = web.getLastLoadDataWithBaseURL();
		screen.findViewById(R.id.back).performClick();
		assertNotSame(content, web.getLastLoadDataWithBaseURL());
		screen.findViewById(R.id.forward).performClick();
		assertEquals(page, web.getLastLoadedUrl());
		// On the web page, refresh reloads the WebView once; back on the content, refresh asks the
		// server again instead.
		screen.findViewById(R.id.refresh).performClick();
		assertEquals(1, web.getReloadInvocations());

		screen.findViewById(R.id.back).performClick();
		int asked = contentRequests();
		screen.findViewById(R.id.refresh).performClick();
		waitFor(() -> contentRequests() == asked + 1);
		// with the content alone in the history, back leaves
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void menuSettingsAreKeptAndAppliedByAReload()
	{
		BaseActivity screen = openNotice();
		ContentShowView view = view(screen);
		// The first page is rendered at 14px, which is font size position 0.
		assertTrue(html(view).contains("font-size:14px"));

		// Each switch is written to the htmlshow preferences and shown only after a reload; night
		// mode puts #1E1E1E into the styles and hiding pictures adds img{display:none}.
		click(screen, "夜间模式");
		waitFor(() -> html(view).contains("#1E1E1E"));
		assertTrue(screen.getSharedPreferences("htmlshow", 0).getBoolean("NightMode", false));
		click(screen, "隐藏图片");
		waitFor(() -> html(view).contains("img{display:none}"));
		assertEquals(0, screen.getSharedPreferences("htmlshow", 0).getInt("ShowImg", 1));

		click(screen, "字体大小");
		AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
		// The size list opens checked at position 0; picking position 2 reloads at 22px and closes
		// the dialog.
		assertEquals(0, sizes.getListView().getCheckedItemPosition());
		shadowOf(sizes.getListView()).performItemClick(2);
		waitFor(() -> html(view).contains("font-size:22px"));
		assertFalse(sizes.isShowing());

		// the original view: the whole section on one page
		click(screen, "原始版式");
		// The original layout puts the whole section on one page, so text of its first page and of
		// its last page show together.
		waitFor(() -> html(view).contains("晒出您的购物照片") && html(view).contains("本店每天"));
		assertEquals(1, screen.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0));
		// Once switched, menu items 0 and 1 offer the opposite settings, 优化版式 and 日间模式.
		assertEquals("日间模式", titles(screen).get(1));
		assertEquals("优化版式", titles(screen).get(0));

		click(screen, "在浏览器中打开");
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser item starts ACTION_VIEW on the page's web address.
		assertEquals(Uri.parse(serverUrl + "/page/Web.aspx"), browser.getData());
	}

	/** The options menu, as the toolbar's 更多 opens it. */
	private static Menu menu(BaseActivity screen)
	{
		// The more button opens the options menu, which Robolectric's shadow then hands back.
		screen.findViewById(R.id.content_more).performClick();
		return shadowOf(screen).getOptionsMenu();
	}

	private static java.util.List<String> titles(BaseActivity screen)
	{
		Menu menu = menu(screen);
		java.util.List<String> titles = new java.util.ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			titles.add(menu.getItem(i).getTitle().toString());
		return titles;
	}

	/**
	 * Finds the item by its title and runs its action as a real tap would; a missing title fails
	 * the test with that title.
	 */
	private static void click(BaseActivity screen, String title)
	{
		Menu menu = menu(screen);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
				return;
			}
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void sharesDownloadsAfterConfirmPicksFilesAndShowsAlerts()
	{
		BaseActivity screen = openNotice();
		ContentShowView view = view(screen);
		screen.findViewById(R.id.share).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("店铺公告 - 营业时间", share.getStringExtra("Title"));

		String film = serverUrl + "/media/film.wav";
		// The download listener only asks first; the view intent for the file's URL starts after
		// the positive button and an idle of the main looper.
		shadowOf(view.webView).getDownloadListener().onDownloadStart(film, "", "", "audio/wav", 100);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.str_confirmDownload), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(film), shadowOf(screen).getNextStartedActivity().getData());

		// an upload field: the chosen picture goes to the page
		Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(view.webView).getWebChromeClient()).openFileChooser(uri -> chosen[0] = (Uri) uri, "image/*", "");
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
		assertEquals(Uri.parse("content://pictures/1"), chosen[0]);
		// After delivering the result the reader drops its callback, so a second result has
		// nowhere to go.
		assertSame(null, view.mUploadMessage);

		// onJsAlert returning true shows the alert itself, as a dialog with the message; its
		// negative button closes it.
		assertTrue(shadowOf(view.webView).getWebChromeClient().onJsAlert(view.webView, "", "已保存", new JsResult(result -> {})));
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("已保存", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void floatingButtonsDragAndATapGoesBackOrShowsTheToolbar()
	{
		BaseActivity screen = openNotice();
		ContentShowView view = view(screen);
		assertEquals(View.GONE, view.toolbar.getVisibility());
		int top = view.goback.getTop();
		// Dragging the back button from y = 300 to 200 moves it and the menu button up by 100
		// together, and a drag does not count as a tap, so the screen stays open.
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.goback.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
		assertEquals(top - 100, view.goback.getTop());
		assertEquals(top - 100, view.menu.getTop());
		assertFalse(screen.isFinishing());

		// Tapping the menu button shows the toolbar and hides the floating buttons.
		tap(view.menu, 200);
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		assertEquals(View.GONE, view.goback.getVisibility());
		// touching the page brings the buttons back; a drag to the left keeps the gesture from the menu bar
		view.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertEquals(View.VISIBLE, view.goback.getVisibility());
		// Moving left from x = 200 to 100 turns off touch on the sliding menu; moving back right
		// past the start, to 300, turns it on again.
		view.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
		assertFalse(BaseMenuBar.isTouchable(screen.slidingMenu));
		view.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 200, 0));
		assertTrue(BaseMenuBar.isTouchable(screen.slidingMenu));

		// A tap on the back button with no move finishes the screen.
		tap(view.goback, 200);
		assertTrue(screen.isFinishing());
	}

	/** Display mode 1: the toolbar stays, without floating buttons. */
	@Test
	public void displayModeOneKeepsTheToolbar()
	{
		BaseActivity screen = shown(open("notice", 1));
		ContentShowView view = view(screen);
		// In mode 1 the toolbar shows from the start, the menu button stays hidden, and a touch on
		// the page leaves the toolbar up.
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		assertEquals(View.GONE, view.menu.getVisibility());
		view.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
	}
}

/*
 * Robolectric tests of the in-app browser screen that ActionRouter opens for an ActionItem of kind
 * 10. open builds such an item for the web page and routes it from a bare activity. web digs the
 * WebView out of the InnerWebView that fills the screen's content. The tests call the WebView's
 * client, download listener and chrome client directly, as the WebView would. They check the
 * history InnerWebView keeps, the back key, redirect links an installed app can open, the error
 * toast, download confirmation and the file chooser.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.InnerWebView;
import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** The in-app browser (kind 10): its history and the back key, the taobao rule, errors, file chooser, download confirm. */
@RunWith(RobolectricTestRunner.class)
public class InnerWebViewTest
{
	private ShopServer server;
	private String serverUrl;
	private String page;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		page = serverUrl + "/page/Web.aspx";
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** The screen that the router opens for the browser item (kind 10) of the page. */
	private static BaseActivity open()
	{
		ActionItem item = new ActionItem();
		item.actionType = 10;
		item.url = "/page/Web.aspx";
		// A bare Activity serves as the opener, so next(opener) finds the browser screen as the
		// activity it started.
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		ActionRouter.openAction(opener, item, null);
		return next(opener);
	}

	private static WebView web(BaseActivity screen)
	{
		// The InnerWebView is the content layout's first child and holds the WebView as its own
		// first child.
		return (WebView) ((InnerWebView) screen.contentLayout.getChildAt(0)).getChildAt(0);
	}

	/** From the launcher: the home group 精选, its tab 本周推荐, the item 店铺网站; the back key walks the pages' history. */
	@Test
	public void browserFromTheLauncherShowsThePageAndTheBackKeyWalksItsHistory()
	{
		main home = AppTestSupport.startHome("stored");
		// Group 0 is 精选; its tab 1 is 本周推荐, and the test waits for that page before reading its
		// list.
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(0);
		BaseActivity group = next(home);
		((LinearLayout) group.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		waitFor(() -> group.contentLayout.getChildAt(0) instanceof ModulePageView
				&& ModulePageView.getModule((ModulePageView) group.contentLayout.getChildAt(0)).title.equals("本周推荐"));
		ListView items = (ListView) ModulePageView.getContentView((ModulePageView) group.contentLayout.getChildAt(0)).getChildAt(0);
		assertEquals("店铺网站", items.getAdapter().getItem(6));
		// Row 6 of that page's list is the browser item, which opens the shop's web page.
		shadowOf(items).performItemClick(6);
		BaseActivity screen = next(group);
		WebView web = web(screen);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());

		// as the WebView reports the pages it shows
		WebViewClient client = shadowOf(web).getWebViewClient();
		// doUpdateVisitedHistory feeds InnerWebView's own history, and onPageFinished sets the
		// title bar from the page's title.
		client.doUpdateVisitedHistory(web, page, false);
		client.onPageFinished(web, page);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web.getTitle(), screen.titleText.getText().toString());
		String image = serverUrl + "/img/page.png", second = page + "?p=2";
		// The image link is not overridden, so the WebView loads it itself and it enters the
		// history like a page.
		assertFalse(client.shouldOverrideUrlLoading(web, image));
		client.doUpdateVisitedHistory(web, image, false);
		// the server's jump page is not kept
		client.doUpdateVisitedHistory(web, serverUrl + "/Jump.aspx?to=2", false);
		// History now holds page, image and second: three entries, with the jump page left out.
		client.doUpdateVisitedHistory(web, second, false);
		assertEquals(3, ((InnerWebView) screen.contentLayout.getChildAt(0)).historyback.size());

		// A full back key press, down then up, loads the entry before the current one, the image,
		// and keeps the screen open since history remains.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(image, shadowOf(web).getLastLoadedUrl());
		assertFalse(screen.isFinishing());
	}

	/** A taobao redirect opens the taobao app when it is there; the page loads all the same. */
	@Test
	public void taobaoRedirectOpensItsApp()
	{
		BaseActivity screen = open();
		WebView web = web(screen);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String link = "http://redirect.simba.taobao.com/rd?w=1";
		// With no app able to take the link, nothing starts, and false lets the WebView load it.
		assertFalse(client.shouldOverrideUrlLoading(web, link));
		assertNull(shadowOf(screen).getNextStartedActivity());

		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.taobao.taobao";
		app.activityInfo.name = "com.taobao.Main";
		// Registering an activity for the link's VIEW intent makes an app available. The started
		// intent is aimed at that app's package and carries the link, while false still lets the
		// page load.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
		assertFalse(client.shouldOverrideUrlLoading(web, link));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.taobao.taobao", started.getPackage());
		assertEquals(Uri.parse(link), started.getData());
	}

	@Test
	public void errorsFileChooserAndDownloadConfirm()
	{
		BaseActivity screen = open();
		WebView web = web(screen);
		// Error code -2 and its description: the toast shows the description after 载入出错: .
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", page);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("载入出错: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

		// a download asks first: cancel starts nothing, OK opens the file
		String film = serverUrl + "/media/film.wav";
		DownloadListener download = shadowOf(web).getDownloadListener();
		// The listener gets URL, user agent, content disposition, MIME type and length; every
		// download first asks for confirmation.
		download.onDownloadStart(film, "", "", "audio/wav", 100);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.str_confirmDownload), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel leaves nothing started, while OK starts an activity with the file's URL as its
		// data.
		assertNull(shadowOf(screen).getNextStartedActivity());
		download.onDownloadStart(film, "", "", "audio/wav", 100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(film), shadowOf(screen).getNextStartedActivity().getData());

		// any file; a second request while one is pending is not taken; cancelling gives the page null
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(web).getWebChromeClient();
		// chosen starts as Uri.EMPTY, so a null afterwards shows that the first callback was
		// handed null.
		Uri[] chosen = { Uri.EMPTY };
		chrome.openFileChooser(uri -> chosen[0] = (Uri) uri);
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("选择文件", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("*/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		// This request comes while the first is pending. Had it been taken, its callback would
		// have set Uri.EMPTY on the cancel.
		chrome.openFileChooser(uri -> chosen[0] = Uri.EMPTY);
		// Cancelling the chooser delivers RESULT_CANCELED with no data.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertNull(chosen[0]);

	}
}

package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest
{
	private ShopServer server;
	private main home;
	private String pageUrl;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		pageUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/page/Web.aspx";
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** The launcher's home grid, then its "网页" item, opened through ActionRouter. */
	private HtmlModeActivity open()
	{
		home = AppTestSupport.startHome("stored");
		GridView grid = (GridView) home.findViewById(R.id.grid);
		grid.getChildAt(3).performClick();
		HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> html.webView != null);
		return html;
	}

	@Test
	public void homeItemOpensItsPage()
	{
		HtmlModeActivity html = open();
		assertEquals(pageUrl, shadowOf(html.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, html.findViewById(R.id.toolbar).getVisibility());
		assertEquals(View.GONE, html.findViewById(R.id.html_ad).getVisibility());
	}

	@Test
	public void toolbarGoesBackForwardAndReloads()
	{
		HtmlModeActivity html = open();
		ShadowWebView web = shadowOf(html.webView);
		web.pushEntryToHistory(pageUrl);
		web.pushEntryToHistory(pageUrl + "?next");
		html.findViewById(R.id.back).performClick();
		html.findViewById(R.id.forward).performClick();
		html.findViewById(R.id.refresh).performClick();
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(1, web.getGoForwardInvocations());
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void exitConfirmFinishesEveryActivity()
	{
		HtmlModeActivity html = open();
		html.findViewById(R.id.back).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(html.getString(R.string.str_confirmExit), shadowOf(dialog).getMessage().toString());
		// the listener ends the process after exitApp(): the test stops it there
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(home.isFinishing());
		assertTrue(html.isFinishing());
	}

	@Test
	public void backKeyWalksHistoryThenLeaves()
	{
		HtmlModeActivity html = open();
		shadowOf(html.webView).pushEntryToHistory(pageUrl);
		shadowOf(html.webView).pushEntryToHistory(pageUrl + "?next");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(html.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertSame(html, MyApplication.currentActivity);
		assertFalse(html.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertSame(home, MyApplication.currentActivity);
	}
}

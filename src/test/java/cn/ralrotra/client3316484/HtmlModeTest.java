/*
 * Robolectric tests of HtmlModeActivity, the web page screen that launcher grid items open. open
 * starts the launcher with a stored login, taps a grid item and builds the activity from the
 * intent the launcher started. Item 3 gives a plain page with its toolbar. Item 4 carries server
 * settings for full screen, landscape, an ad and floating buttons shown on touch. The tests check
 * those settings, the ad, the toolbar's history buttons, the back key and the exit confirmation.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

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
		// The address that grid item 3 loads, built from the same server_url that the app uses.
		pageUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/page/Web.aspx";
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** The launcher's home grid, then its "网页" item, opened through ActionRouter. */
	private HtmlModeActivity open()
	{
		return open(3);
	}

	/** The launcher's home grid, then its item at index, a web page, opened through ActionRouter. */
	private HtmlModeActivity open(int index)
	{
		home = AppTestSupport.startHome("stored");
		GridView grid = (GridView) home.findViewById(R.id.grid);
		grid.getChildAt(index).performClick();
		// Robolectric does not start the next activity by itself, so the intent that the launcher
		// started is taken and driven through its life cycle with setup.
		HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The webView field is filled after creation, so the tests wait for it before touching it.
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

	/** "全屏网页": the server sets it full screen and landscape, with an ad over the page. */
	@Test
	public void serverSettingsGiveFullScreenLandscapeAndAnAdThatFades()
	{
		HtmlModeActivity html = open(4);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, html.getRequestedOrientation());
		assertTrue((html.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ImageView image = (ImageView) html.findViewById(R.id.html_ad_image);
		// The ad shows only once its image has loaded; after that it hides by itself, with no tap.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, html.findViewById(R.id.html_ad).getVisibility());
		settle(() -> html.findViewById(R.id.html_ad).getVisibility() == View.GONE);
	}

	@Test
	public void tapOnTheAdOpensItsAction()
	{
		HtmlModeActivity html = open(4);
		ImageView image = (ImageView) html.findViewById(R.id.html_ad_image);
		waitFor(() -> image.getDrawable() != null);
		// A tap on the ad hides it at once and opens its action, a page titled 本周推荐.
		image.performClick();
		assertEquals(View.GONE, html.findViewById(R.id.html_ad).getVisibility());
		assertEquals("本周推荐", AppTestSupport.next(html).titleText.getText().toString());
	}

	/** The page set to hide its toolbar on touch: floating buttons that drag, and a tap asks to exit. */
	@Test
	public void touchSwapsToolbarForFloatingButtonsThatDrag()
	{
		HtmlModeActivity html = open(4);
		// A touch on the page hides the toolbar and shows the floating home and installed buttons
		// in its place.
		html.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.GONE, html.findViewById(R.id.toolbar).getVisibility());
		View homeButton = html.findViewById(R.id.home);
		assertEquals(View.VISIBLE, homeButton.getVisibility());
		assertEquals(View.VISIBLE, html.findViewById(R.id.installed).getVisibility());
		// Idling the main looper runs pending work, so that getTop reads the buttons' settled
		// place.
		shadowOf(Looper.getMainLooper()).idle();
		int top = homeButton.getTop();
		// Dragging from y 300 to y 200 moves the home button up by 100, and the installed button
		// moves with it.
		homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200, 0));
		homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
		assertEquals(top - 100, homeButton.getTop());
		assertEquals(top - 100, html.findViewById(R.id.installed).getTop());
		// a tap without a drag, with no history: asks to exit
		homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		homeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
		assertEquals(html.getString(R.string.str_confirmExit), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// One shown dialog in all shows that the drag's release did not also ask to exit; only the
		// plain tap did.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void toolbarGoesBackForwardAndReloads()
	{
		HtmlModeActivity html = open();
		ShadowWebView web = shadowOf(html.webView);
		// Two history entries make both back and forward possible, so each button makes its
		// WebView call once.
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
		// With no history pushed, the back button has nowhere to go and asks to confirm exit
		// instead.
		html.findViewById(R.id.back).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(html.getString(R.string.str_confirmExit), shadowOf(dialog).getMessage().toString());
		// the listener ends the process after exitApp(): the test stops it there
		SecurityManager before = System.getSecurityManager();
		// The replacement security manager allows every permission check but turns System.exit
		// into a SecurityException, thrown while the looper runs the dialog's listener. The old
		// manager is put back in finally, so later tests run without it.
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
		// Both open activities, the launcher and the web screen, are finishing.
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
		// With the second entry current, the first back press goes back in the WebView, reports
		// the key handled and leaves the screen current.
		assertTrue(html.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertSame(html, MyApplication.currentActivity);
		// At the first entry there is nothing to go back to, so the key is left unhandled and the
		// app's current activity is the launcher again.
		assertFalse(html.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertSame(home, MyApplication.currentActivity);
	}
}

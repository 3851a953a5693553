/*
 * Checks the slide-out menu of a module page reached from the home grid. The title bar's right
 * button or a touch on the content opens and shuts the menu, and while it is open the page slides
 * left by the menu's width. Each row either goes home, reloads the page, opens settings or routes
 * to another page. Each wait combines the menu's visibility, the page's translation and the
 * activity's private animating flag, so checks run only after a slide has ended.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client3316484.view.BaseMenuBar;
import server.ShopServer;
import unnamed.PageResult;

@RunWith(RobolectricTestRunner.class)
public class MenuBarTest
{
	private ShopServer server;
	private BaseActivity page;
	private BaseMenuBar bar;

	/** From the launcher, opens the module "店铺介绍" through the home grid. */
	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		main home = AppTestSupport.startHome("stored");
		GridView grid = (GridView) home.findViewById(R.id.grid);
		grid.getChildAt(0).performClick();
		page = AppTestSupport.next(home);
		// The bar is the second child of the window's content frame, after the page itself.
		bar = (BaseMenuBar) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(1);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private float pageOffset()
	{
		// The page's container is what slides, so its translationX is the page offset.
		return ((View) page.contentLayout.getParent()).getTranslationX();
	}

	/** Whether the page is still sliding with the menu (its last step may be shown before the slide ends) */
	private boolean sliding()
	{
		try {
			// animating is private to BaseActivity, so it is read by reflection. Any failure
			// becomes an AssertionError, which fails the test instead of forcing a checked
			// exception on callers.
			java.lang.reflect.Field animating = BaseActivity.class.getDeclaredField("animating");
			animating.setAccessible(true);
			return animating.getBoolean(page);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void toggleWithTitleButton(boolean open)
	{
		page.findViewById(R.id.tile_bar_right_btn).performClick();
		// Open means the page sits at minus the bar's width; shut means it is back at 0.
		settle(() -> BaseMenuBar.isVisible(bar) == open && pageOffset() == (open ? -bar.getWidth() : 0) && !sliding());
	}

	private View row(int index)
	{
		// Rows are the ListView's children in menu order, ending with the module's own entry.
		return ((ListView) bar.getChildAt(0)).getChildAt(index);
	}

	private void clickRowAndWaitShut(int index)
	{
		row(index).performClick();
		settle(() -> !BaseMenuBar.isVisible(bar) && pageOffset() == 0);
	}

	@Test
	public void titleButtonOpensAndShutsTheMenu()
	{
		assertEquals(View.GONE, bar.getVisibility());
		toggleWithTitleButton(true);
		assertEquals(View.VISIBLE, bar.getVisibility());
		String[] titles = { "首页", "收藏", "刷新", "设置", "店铺介绍" };
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.lv_menu_item_title)).getText().toString());
		toggleWithTitleButton(false);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void homeGoesBackToTheLauncher()
	{
		toggleWithTitleButton(true);
		clickRowAndWaitShut(0);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
	}

	@Test
	public void refreshLoadsThePageAgain()
	{
		// Opening the page requested Module.aspx once, so refresh must request it a second time.
		assertEquals(1, Collections.frequency(server.requests, "/page/Module.aspx"));
		toggleWithTitleButton(true);
		clickRowAndWaitShut(2);
		waitFor(() -> Collections.frequency(server.requests, "/page/Module.aspx") == 2);
	}

	@Test
	public void settingsOpenTheOptionList()
	{
		toggleWithTitleButton(true);
		clickRowAndWaitShut(3);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isExtends", false));
	}

	@Test
	public void otherItemOpensThroughTheRouter()
	{
		toggleWithTitleButton(true);
		clickRowAndWaitShut(4);
		// The started intent appears only after the click's work is done, so it is polled for.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("店铺介绍", ((PageResult) intent.getSerializableExtra("ModulePage")).title);
	}

	@Test
	public void touchOnTheContentShutsTheMenu()
	{
		toggleWithTitleButton(true);
		// A touch through the decor view that lands on the page must shut the menu.
		page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
		settle(() -> !BaseMenuBar.isVisible(bar) && pageOffset() == 0);
		assertEquals(View.GONE, bar.getVisibility());
	}
}

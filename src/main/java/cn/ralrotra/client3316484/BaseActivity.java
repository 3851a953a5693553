/*
 * Hosts one content page under a title bar, an optional row of tabs and a menu that slides in from
 * the right. onCreate builds this frame, then picks the content view from whichever Intent extras
 * are present, falling back to ActionRouter when none matched. Content views register callback
 * objects in one list. Each lifecycle, result, menu and key event goes to every registered object
 * that implements the matching interface. Switching to another tab clears that list along with the
 * old views, so the new content must register its callbacks again.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.ActionView;
import cn.ralrotra.client3316484.view.BaseMenuBar;
import cn.ralrotra.client3316484.view.CListView;
import cn.ralrotra.client3316484.view.ModulePageView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;
import unnamed.ReloadCallback;
import unnamed.RefreshCallback;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.BundleSaver;
import unnamed.ContentMenuHelper;
import unnamed.ContentShowInfo;
import unnamed.ItemDetailData;
import unnamed.FavListResponse;
import unnamed.LifecycleListener;
import unnamed.ListMapPauser;
import unnamed.ListMapStateRestorer;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.MenuBarToggleClickListener;
import unnamed.GroupTabClickListener;
import unnamed.PageResult;
import unnamed.ResultListener;
import unnamed.ShopHomeResult;
import unnamed.TitleBarView;
import unnamed.TopicListResult;

/**
 * 通用页面: 显示Intent中的内容所对应的视图, 标题栏, 分组的标签
 */
public class BaseActivity extends Activity implements BaseMenuBar.MenuListener
{
	public LayoutRelative contentLayout;       // 内容的容器
	public TextView titleText;
	public ImageLoader imageLoader;
	public BaseMenuBar slidingMenu;            // 右侧滑出的菜单栏
	public android.graphics.Bitmap defaultImage;   // 图片载入前显示的图片
	public android.graphics.Bitmap defaultAvatar;  // 头像载入前显示的图片
	/**
	 * Display size in pixels, read once in onCreate. The menu width here and the picture size in
	 * MapCardActivity are derived from it.
	 */
	public int screenWidth;
	public int screenHeight;
	public Bundle savedState;                  // 页面重建时保存的状态, 内容视图由它恢复输入
	/**
	 * Both lists are static, so every instance and subclass of this activity reads the same items.
	 */
	public static ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();   // 菜单栏的功能项, 来自首页内容
	public static ArrayList<ActionItem> homeActions = new ArrayList<ActionItem>(); // 首页的功能项, 页面中的"action:序号"链接打开它们

	private TitleBarView titleBar;
	private LinearLayout tabs;                 // 分组的标签
	private InnerItem innerItem;
	/**
	 * Index of the highlighted tab. It starts at 0, which matches the tab that showTabs marks
	 * first.
	 */
	private int selectedIndex;
	// 内容视图登记的回调: ReloadCallback (重新载入), RefreshCallback (回到前台时刷新),
	// ActivityResultListener, LifecycleListener (关闭时), BundleSaver (保存状态时), ResultListener (按键时)
	private ArrayList<Object> callbacks = new ArrayList<Object>();
	private ReloadCallback resultCallback;     // 打开的页面返回结果后重新载入
	/**
	 * While this is true, handleScreenTouch ignores touches, so the menu is not closed in the
	 * middle of a slide.
	 */
	private boolean animating;                 // 页面正随菜单栏滑动

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Pushes this screen onto the application's activity stack; the Back key in onKeyDown pops
		// it again.
		MyApplication.instance.addActivity(this);
		savedState = savedInstanceState;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		imageLoader = new ImageLoader(this);
		defaultImage = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		defaultAvatar = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.default_face);
		setContentView(R.layout.base);
		titleBar = new TitleBarView(this, this);
		((ViewGroup) findViewById(R.id.base_title)).addView(titleBar);
		titleText = titleBar.titleText;
		tabs = (LinearLayout) findViewById(R.id.base_tabs);
		contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		slidingMenu = new BaseMenuBar(this, getString(R.string.menu), this);
		// The menu is attached over the window at two thirds of the screen width, pinned to the
		// right edge; on a 1080-pixel-wide screen it is 720 pixels wide.
		addContentView(slidingMenu, new FrameLayout.LayoutParams(screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		// Clicking the title bar's content view toggles the menu open or shut.
		titleBar.contentView.setOnClickListener(new MenuBarToggleClickListener(slidingMenu));
		// Touches dispatched into the content area are handed to an ActivityTouchListener bound to
		// this activity.
		contentLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));

		Intent intent = getIntent();
		// The ActionItem extra, when present, supplies the title and is passed to whichever
		// content view is built below.
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		if (item != null)
			setPageTitle(item.name, null);
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// Group tabs appear only when the group holds at least two items; a single item gets no
		// tab row.
		if (innerItem != null && innerItem.group.items.size() >= 2)
			showTabs();
		// Each extra is checked separately, so an Intent carrying more than one of them stacks
		// several full-size views in the content area.
		if (intent.hasExtra("ModulePage")) {
			ModulePageView view = new ModulePageView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, item, (PageResult) intent.getSerializableExtra("ModulePage"));
			contentLayout.addView(view);
		}
		if (intent.hasExtra("ApiFormShowList")) {
			ActionView view = new ActionView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, item, (ActionGroup) intent.getSerializableExtra("ApiFormShowList"), intent.getIntExtra("ShareType", 0));
			contentLayout.addView(view);
		}
		if (intent.hasExtra("ListInfo")) {
			CListView view = new CListView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, item, (FavListResponse) intent.getSerializableExtra("ListInfo"));
			contentLayout.addView(view);
		}
		if (intent.hasExtra("WeShopItemInfo")) {
			WeShopDetailPageView view = new WeShopDetailPageView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.setData(this, item, (ItemDetailData) intent.getSerializableExtra("WeShopItemInfo"));
			contentLayout.addView(view);
		}
		if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, item, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			contentLayout.addView(view);
		}
		// 其他种类的页面 (列表, 收货地址等) 由ActionRouter按种类显示在本页中, 数据来自Intent; 子类显示自己的内容
		if (item != null && contentLayout.getChildCount() == 0 && getClass() == BaseActivity.class)
			ActionRouter.start(this, item, -1, innerItem, contentLayout);
	}

	/**
	 * 页面标题
	 */
	public void setPageTitle(String title, Object unused)
	{
		titleText.setText(title);
	}

	/**
	 * 页面的功能项: 没有分组的标签时, 显示在标签处, 点击时打开
	 */
	public void setPageActions(ArrayList<ActionItem> actions)
	{
		// Group tabs take precedence: when any tab already exists, or no actions are given,
		// nothing is added.
		if (tabs.getChildCount() > 0 || actions == null)
			return;
		for (final ActionItem action : actions) {
			tabs.setVisibility(View.VISIBLE);
			addTab(action.name, new View.OnClickListener() {
				public void onClick(View v)
				{
					// The loop variable is final, so each tab's listener keeps its own action.
					ActionRouter.openAction(BaseActivity.this, action, null);
				}
			});
		}
	}

	/**
	 * 登记内容视图的回调
	 */
	public void addCallback(Object callback)
	{
		// Duplicates are not checked, so registering the same object twice makes it receive each
		// event twice.
		callbacks.add(callback);
	}

	/**
	 * 内容视图被换下时: 取消它登记的回调
	 */
	public void removeCallback(Object callback)
	{
		// Removes one occurrence; an object that was never registered leaves the list unchanged.
		callbacks.remove(callback);
	}

	/**
	 * 网格载入后: 标题栏显示它的标题
	 */
	public void onGridLoaded(TopicListResult result)
	{
		// The title bar changes only when the grid result carries a non-empty title.
		if (!result.title.equals(""))
			setPageTitle(result.title, null);
	}

	/**
	 * 内容页载入后: 标题栏显示内容的标题
	 */
	public void showContentInfo(ContentShowInfo info)
	{
		// The current title stays when the info is missing or its result reports failure.
		if (info != null && info.result.success)
			setPageTitle(info.title, null);
	}

	public void setResultCallback(ReloadCallback callback)
	{
		// Only one such callback is kept; a later call replaces the earlier one.
		resultCallback = callback;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The stored callback reloads only for RESULT_OK; cancelled or failed results leave the
		// page as it was.
		if (resultCode == RESULT_OK && resultCallback != null)
			resultCallback.reload();
		// Iterates over a copy, so a listener may register or remove callbacks while being
		// notified without disturbing the loop.
		for (Object callback : new ArrayList<Object>(callbacks))
			if (callback instanceof ActivityResultListener)
				((ActivityResultListener) callback).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Every BundleSaver writes into the same outState, so keys from different views share one
		// Bundle.
		for (Object callback : callbacks)
			if (callback instanceof BundleSaver)
				((BundleSaver) callback).saveValues(outState);
	}

	/**
	 * 页面暂停与恢复状态时: 告诉地图
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		for (Object callback : callbacks)
			if (callback instanceof ListMapPauser)
				((ListMapPauser) callback).pause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Restorers run after the platform has restored the views' own state.
		for (Object callback : callbacks)
			if (callback instanceof ListMapStateRestorer)
				((ListMapStateRestorer) callback).restoreState(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		// Listeners are told before super.onDestroy, while the activity is still intact.
		for (Object callback : callbacks)
			if (callback instanceof LifecycleListener)
				((LifecycleListener) callback).onDestroy();
		super.onDestroy();
	}

	/**
	 * 选项菜单: 内容视图登记的ContentMenuHelper填写它
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Every registered helper may change the same menu, in registration order.
		for (Object callback : callbacks)
			if (callback instanceof ContentMenuHelper)
				((ContentMenuHelper) callback).updateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * 重新载入当前内容
	 */
	public void reload()
	{
		// Iterating a copy lets a reload add or remove callbacks without breaking the loop.
		for (Object callback : new ArrayList<Object>(callbacks))
			if (callback instanceof ReloadCallback)
				((ReloadCallback) callback).reload();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resets the shared current-activity pointer whenever this screen returns to the front,
		// not only when it is created.
		MyApplication.currentActivity = this;
		for (Object callback : new ArrayList<Object>(callbacks))
			if (callback instanceof RefreshCallback)
				((RefreshCallback) callback).refresh();
	}

	/**
	 * 菜单中的刷新: 关上菜单, 重新载入
	 */
	public void onMenuItemSelected()
	{
		closeMenu();
		reload();
	}

	/**
	 * 关上打开的菜单栏
	 */
	public void closeMenu()
	{
		// Toggling only when visible keeps an already closed menu from being opened.
		if (BaseMenuBar.isVisible(slidingMenu))
			slidingMenu.toggle();
	}

	/**
	 * 触摸页面内容: 关上菜单栏
	 */
	public void handleScreenTouch()
	{
		// Touches during the slide animation, or while the menu is not in a touchable state, leave
		// the menu as it is.
		if (!animating && BaseMenuBar.isTouchable(slidingMenu))
			closeMenu();
	}

	/**
	 * 页面随菜单栏横向移动
	 */
	public static void moveBy(BaseActivity activity, int px)
	{
		// Shifts the content area's parent rather than the content itself. The offset accumulates,
		// so moving by 100 and then by -100 returns it to where it started.
		View page = (View) activity.contentLayout.getParent();
		page.setTranslationX(page.getTranslationX() + px);
	}

	public static boolean setAnimating(BaseActivity activity, boolean value)
	{
		// Returns the value it stores so a caller can use it in an expression.
		activity.animating = value;
		return value;
	}

	private void showTabs()
	{
		tabs.setVisibility(View.VISIBLE);
		// Adds one tab per group item, each reporting its own index through GroupTabClickListener.
		for (int i = 0; i < innerItem.group.items.size(); i++)
			addTab(innerItem.group.items.get(i).name, new GroupTabClickListener(this, i));
		markTab(0);
	}

	private void addTab(String name, View.OnClickListener listener)
	{
		TextView tab = new TextView(this);
		tab.setText(name);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 12, 0, 12);
		tab.setOnClickListener(listener);
		// Zero width with weight 1 gives every tab an equal share of the row, e.g. a third each
		// for three tabs.
		tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
	}

	private void markTab(int index)
	{
		// The selection is recorded before recolouring, so selectItem can tell a repeated click
		// from a new one.
		selectedIndex = index;
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab_normal);
	}

	/**
	 * 选中分组中的一项: 在本页中打开它
	 * 
	 * @param load
	 *            是否载入该项的内容
	 */
	public void selectItem(int index, boolean load)
	{
		// A click on the tab already selected does nothing. With no tabs the check is skipped, and
		// the item always loads.
		if (index == selectedIndex && tabs.getChildCount() > 0)
			return;
		markTab(index);
		if (load) {
			ActionItem item = innerItem.group.items.get(index);
			// Old views and their callbacks are dropped before the new item starts, so events stop
			// reaching the previous content.
			contentLayout.removeAllViews();
			callbacks.clear();
			setPageTitle(item.name, null);
			// No InnerItem is passed here, unlike the first load in onCreate.
			ActionRouter.start(this, item, -1, null, contentLayout);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 登记的内容视图先处理按键 (如内置浏览器的返回)
		for (Object callback : callbacks)
			if (callback instanceof KeyEvent.Callback && ((KeyEvent.Callback) callback).onKeyDown(keyCode, event))
				return true;
		// Reached only when no KeyEvent.Callback consumed the key; each ResultListener then gets
		// the key code, read from a copy of the list.
		for (Object callback : new ArrayList<Object>(callbacks))
			if (callback instanceof ResultListener)
				((ResultListener) callback).onResult(keyCode);
		// Back pops this screen from the application's stack before the platform handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			MyApplication.instance.leaveActivity();
		return super.onKeyDown(keyCode, event);
	}
}

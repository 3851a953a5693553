/*
 * A menu panel that slides in from the right. The constructor fills it with a full-size ListView
 * of the shared menu items and starts it hidden. toggle() animates the panel in or out over 300 ms
 * while a PageSlideTask shifts the page. The animating and visible flags change only through the
 * static setters, which the animation listeners and adapter can reach because they are each handed
 * the bar.
 */
package cn.ralrotra.client3316484.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ImageLoader;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;
import unnamed.PageSlideTask;

/**
 * 菜单栏: 从右侧滑出, 页面同时向左让开
 */
public class BaseMenuBar extends FrameLayout
{
	private BaseActivity activity;
	private ImageLoader imageLoader;
	private MenuListener menuListener;
	private boolean animating;
	private boolean visible;
	private boolean touchable = true;    // 触摸页面时是否关上菜单栏

	/**
	 * 菜单中的刷新
	 */
	public interface MenuListener
	{
		void onMenuItemSelected();
	}

	public BaseMenuBar(BaseActivity activity, String title, MenuListener listener)
	{
		super(activity);
		this.activity = activity;
		imageLoader = activity.imageLoader;
		menuListener = listener;
		setBackgroundResource(R.color.menu_bg);
		setVisibility(GONE);
		ListView list = new ListView(activity);
		list.setAdapter(new MenuItemAdapter(this, activity, BaseActivity.menuItems, title));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 打开或关上; 滑动中不响应
	 */
	public void toggle()
	{
		// Calls are ignored while a slide is running, so a second toggle cannot start from a
		// different offset before the first one ends.
		if (animating)
			return;
		// This needs layout params with an explicit pixel width: getLayoutParams() is null until
		// the bar is added to a parent or given params.
		int width = getLayoutParams().width;
		// Offsets are relative to the resting position. With a width of 240, opening runs from 240
		// to 0, in from the right edge, and closing runs from 0 to 240.
		Animation animation = new TranslateAnimation(visible ? 0 : width, visible ? width : 0, 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(visible ? new MenuHideAnimationListener(this) : new MenuShowAnimationListener(this));
		// The bar starts GONE, and a GONE view draws no animation. At this point, visible still
		// holds the state from before the toggle.
		setVisibility(VISIBLE);
		startAnimation(animation);
		// 页面随着滑动: 打开时左移菜单的宽度, 关上时移回
		new PageSlideTask(activity).execute(width, visible ? 20 : -20);
	}

	/**
	 * 页面自己要用的手势 (如横向滚动) 不关上菜单栏
	 */
	public void setTouchable(boolean value)
	{
		touchable = value;
	}

	public static boolean isTouchable(BaseMenuBar bar)
	{
		return bar.touchable;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar)
	{
		return bar.imageLoader;
	}

	public static MenuListener getMenuListener(BaseMenuBar bar)
	{
		return bar.menuListener;
	}

	public static boolean setAnimating(BaseMenuBar bar, boolean value)
	{
		bar.animating = value;
		return value;
	}

	public static boolean isVisible(BaseMenuBar bar)
	{
		return bar.visible;
	}

	public static boolean setVisible(BaseMenuBar bar, boolean value)
	{
		bar.visible = value;
		bar.setVisibility(value ? VISIBLE : GONE);
		return value;
	}
}

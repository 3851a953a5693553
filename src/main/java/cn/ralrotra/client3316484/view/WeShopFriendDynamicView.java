/*
 * Shows a paged list of followed users' activity. setData receives the first page and wires the
 * adapter and a reload callback. Loading more and reloading run loader objects on new threads.
 * Those loaders reach back through the static getters and setters, and all UI work goes through
 * uiHandler. items is the same list the adapter shows, so appending to it changes what the list
 * displays once the adapter is notified.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.XListView;
import unnamed.ReloadCallback;
import unnamed.ActionRouter;
import unnamed.DisplayUtil;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;
import unnamed.FriendDynamicLoader;
import unnamed.FriendDynamicMoreLoader;
import unnamed.FriendDynamicRefreshUpdater;
import unnamed.FriendItem;

/**
 * 好友动态: 关注的用户做了什么, 每页20条; 点击页脚载入下一页, 菜单中的刷新重新载入第一页, 点击一条打开它的功能项
 */
public class WeShopFriendDynamicView extends LinearLayout
{
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private TextView refreshView;              // 重新载入时显示在列表上方
	private XListView listView;
	private FriendDynamicAdapter adapter;
	/**
	 * The adapter receives this exact list in setData, so addItems must be followed by a notify on
	 * the UI thread.
	 */
	private ArrayList<FriendItem> items = new ArrayList<FriendItem>();
	/**
	 * One-based; it is advanced before a load so the loader reads the page it should fetch.
	 */
	private int currentPage = 1;
	private int pageCount;

	public WeShopFriendDynamicView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		refreshView = new TextView(context);
		refreshView.setText(R.string.loading);
		refreshView.setPadding(8, 8, 8, 8);
		refreshView.setVisibility(GONE);
		addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new XListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 页脚: 先翻到下一页, 再载入它
		listView.setLoadMoreListener(new Runnable() {
			public void run()
			{
				// The counter is advanced before the thread starts and is not rolled back here if
				// that load fails.
				currentPage++;
				new Thread(new FriendDynamicMoreLoader(WeShopFriendDynamicView.this)).start();
			}
		});
	}

	/**
	 * 显示载入的第一页
	 */
	public void setData(BaseActivity activity, FriendDynamicList list)
	{
		this.activity = activity;
		// Appends to the list rather than replacing it, so a second call would show the first page
		// twice.
		items.addAll(list.items);
		currentPage = list.paging.currentPage;
		pageCount = list.paging.pageCount;
		// For example, page 2 of 3 leaves the footer active, and page 3 of 3 marks the last page;
		// a page count of 0 also counts as last.
		listView.isLastPage = currentPage >= pageCount;
		adapter = new FriendDynamicAdapter(this, activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		activity.addCallback(new ReloadCallback() {
			public void reload()
			{
				refreshView.setVisibility(VISIBLE);
				// When offline, no thread is started and the updater is posted straight to the UI
				// thread.
				if (DisplayUtil.isNetworkAvailable(getContext()))
					new Thread(new FriendDynamicLoader(WeShopFriendDynamicView.this)).start();
				else
					uiHandler.post(new FriendDynamicRefreshUpdater(WeShopFriendDynamicView.this));
			}
		});
	}

	/**
	 * 载入结束: 收起重新载入的提示
	 */
	public static void finishLoading(WeShopFriendDynamicView view)
	{
		view.refreshView.setVisibility(GONE);
	}

	/**
	 * 载入未成功 (后台线程): 收起重新载入的提示, 页脚回到提示, 说明原因; message为null时说获取数据失败
	 */
	public static void showError(final WeShopFriendDynamicView view, final String message)
	{
		// Posting lets a background loader call this; the adapter refresh and the dialog then run
		// on the handler's thread.
		view.uiHandler.post(new Runnable() {
			public void run()
			{
				finishLoading(view);
				view.adapter.notifyDataSetChanged();
				ActionRouter.showMessage(view.activity, message != null ? message : view.activity.getString(R.string.text_common_fetch_failed), null);
			}
		});
	}

	public static void addItems(WeShopFriendDynamicView view, ArrayList<FriendItem> items)
	{
		view.items.addAll(items);
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view)
	{
		return view.activity;
	}

	public static Handler getUiHandler(WeShopFriendDynamicView view)
	{
		return view.uiHandler;
	}

	public static XListView getListView(WeShopFriendDynamicView view)
	{
		return view.listView;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view)
	{
		return view.adapter;
	}

	public static ArrayList<FriendItem> getItems(WeShopFriendDynamicView view)
	{
		return view.items;
	}

	public static int getCurrentPage(WeShopFriendDynamicView view)
	{
		return view.currentPage;
	}

	public static int setCurrentPage(WeShopFriendDynamicView view, int value)
	{
		view.currentPage = value;
		return value;
	}

	public static int getPageCount(WeShopFriendDynamicView view)
	{
		return view.pageCount;
	}

	public static int setPageCount(WeShopFriendDynamicView view, int value)
	{
		view.pageCount = value;
		return value;
	}
}

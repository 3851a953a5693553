/*
 * Shows the user's orders page by page, with a background loader and posts to the UI thread. bind
 * sets a default title when the item has no name, registers an activity-result listener and the
 * view itself as a ReloadCallback, and starts the loader. reload clears the list and starts again
 * from page 1. After each page, showOrders queues the list update and then the visibility and
 * adapter refresh, and setOrderResult records the total page count. The static accessors give the
 * loader, scroll and click listeners the page, loading and position state.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ReloadCallback;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AdapterData;
import unnamed.HomeButtonListener;
import unnamed.ListScrollForwarder;
import unnamed.MyOrderHomeClickListener;
import unnamed.OrderAdapter;
import unnamed.OrderDismissListener;
import unnamed.OrderGroup;
import unnamed.OrderListResult;
import unnamed.OrderListUpdater;
import unnamed.OrderLoader;
import unnamed.OrderRefreshResultListener;
import unnamed.OrderScrollListener;

/**
 * 我的订单 (种类232, "FilterType="为订单的状态): 每页20个订单, 滚到最后一行时载入下一页; 点击订单打开详情 (种类21),
 * 两个按钮打开订单的功能项; 订单有了变化 (结果60235, 确认收货) 时从第一页重新载入
 */
public class WeShopMyOrderView extends FrameLayout implements ReloadCallback
{
	private BaseActivity activity;
	/**
	 * Bound to the constructing thread's Looper, so posts from the loader thread run on the thread
	 * that built the view.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private View emptyView;                // 第一页载入前的提示
	private View progressView;             // 载入下一页时显示在列表下方
	private View noneView;                 // 没有订单
	private ArrayList<OrderGroup> orderList = new ArrayList<OrderGroup>();
	private OrderAdapter adapter;
	private AdapterData adapterData = new AdapterData();
	private OrderListResult orderResult;
	private int page = 1;
	private int totalPages;
	/**
	 * -1 before any position has been recorded; listeners read and change it through
	 * getLastPosition and setLastPosition.
	 */
	private int lastPosition = -1;
	private boolean loading;
	/**
	 * One loader serves both bind and reload, each time on a new Thread.
	 */
	private OrderLoader loader = new OrderLoader(this);

	public WeShopMyOrderView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.order_list, this);
		listView = (ListView) findViewById(R.id.order_list);
		emptyView = findViewById(R.id.order_list_loading);
		progressView = findViewById(R.id.order_list_more);
		noneView = findViewById(R.id.order_list_none);
		// This forwarder also receives adapterData, which getAdapterData hands to other classes.
		listView.setOnScrollListener(new ListScrollForwarder(new OrderScrollListener(this), adapterData));
		findViewById(R.id.order_none_text).setOnClickListener(new HomeButtonListener(this));
		findViewById(R.id.order_go_home).setOnClickListener(new MyOrderHomeClickListener(this));
	}

	/**
	 * 载入第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// item.name must not be null. An empty name gets the built-in order title, passed with a
		// null second argument.
		if (item.name.equals(""))
			activity.setPageTitle(activity.getString(R.string.order_my_orders), null);
		activity.addCallback(new OrderRefreshResultListener(this));
		// Added as a callback too; as a ReloadCallback, its reload restarts from page 1.
		activity.addCallback(this);
		new Thread(loader).start();
	}

	/**
	 * 菜单中的刷新, 确认收货后: 从第一页重新载入
	 */
	public void reload()
	{
		// The list is cleared first, so page 1 replaces the old orders instead of being appended;
		// loading and totalPages keep their values.
		orderList.clear();
		page = 1;
		new Thread(loader).start();
	}

	/**
	 * 打开一个订单的详情
	 */
	public void showOrder(OrderGroup group)
	{
		ActionItem detail = new ActionItem();
		detail.actionType = 21;
		detail.name = group.title;
		// The detail is opened by the first item's order id, so a group with no items throws
		// IndexOutOfBoundsException. Example: orderId 42 gives "&OID=42".
		detail.actionParam = "&OID=" + group.items.get(0).orderId;
		ActionRouter.openAction(activity, detail, null);
	}

	/**
	 * 载入了一页 (后台线程): 在界面线程中显示
	 */
	public static void showOrders(final WeShopMyOrderView view)
	{
		// A Handler runs posts in order, so the OrderListUpdater runs before the Runnable below
		// changes visibility and notifies the adapter.
		view.handler.post(new OrderListUpdater(view));
		view.handler.post(new Runnable() {
			public void run()
			{
				view.progressView.setVisibility(GONE);
				// Shown only when no orders remain after the queued update.
				view.noneView.setVisibility(view.orderList.isEmpty() ? VISIBLE : GONE);
				// 重新载入时列表先清空了: 没有订单的一页不换适配器, 它也要知道
				if (view.adapter != null)
					view.adapter.notifyDataSetChanged();
			}
		});
	}

	public static void showError(WeShopMyOrderView view, BaseActivity activity, String message)
	{
		// Hides both the first-page and next-page indicators, whichever load failed.
		view.emptyView.setVisibility(GONE);
		view.progressView.setVisibility(GONE);
		new AlertDialog.Builder(activity).setTitle(R.string.api_dialog_title)
				.setMessage(message == null ? activity.getString(R.string.text_load_failed) : message)
				.setPositiveButton(R.string.ok, new OrderDismissListener(view)).show();
	}

	/**
	 * 打开订单的功能项的方式: 1 打开新页面并等待结果
	 */
	public static int getPageParams(WeShopMyOrderView view)
	{
		// Always 1, whatever view is passed.
		return 1;
	}

	public static BaseActivity getActivity(WeShopMyOrderView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopMyOrderView view)
	{
		return view.handler;
	}

	public static ListView getListView(WeShopMyOrderView view)
	{
		return view.listView;
	}

	public static View getEmptyView(WeShopMyOrderView view)
	{
		return view.emptyView;
	}

	public static View getProgressView(WeShopMyOrderView view)
	{
		return view.progressView;
	}

	public static ArrayList<OrderGroup> getOrderList(WeShopMyOrderView view)
	{
		return view.orderList;
	}

	public static OrderAdapter getAdapter(WeShopMyOrderView view)
	{
		return view.adapter;
	}

	public static OrderAdapter setOrderAdapter(WeShopMyOrderView view, OrderAdapter value)
	{
		view.adapter = value;
		return value;
	}

	public static AdapterData getAdapterData(WeShopMyOrderView view)
	{
		return view.adapterData;
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView view)
	{
		return view.orderResult;
	}

	/**
	 * 载入的一页 (后台线程), 它给出总页数
	 */
	public static OrderListResult setOrderResult(WeShopMyOrderView view, OrderListResult value)
	{
		view.orderResult = value;
		// totalPages follows every stored result, so after a reload it comes from the new first
		// page.
		view.totalPages = value.totalPages;
		return value;
	}

	public static int getPage(WeShopMyOrderView view)
	{
		return view.page;
	}

	public static int setPageIndex(WeShopMyOrderView view, int value)
	{
		view.page = value;
		return value;
	}

	public static void incrementPage(WeShopMyOrderView view)
	{
		view.page++;
	}

	public static int getTotalPages(WeShopMyOrderView view)
	{
		return view.totalPages;
	}

	public static int getLastPosition(WeShopMyOrderView view)
	{
		return view.lastPosition;
	}

	public static int setLastPosition(WeShopMyOrderView view, int value)
	{
		view.lastPosition = value;
		return value;
	}

	public static boolean isLoading(WeShopMyOrderView view)
	{
		return view.loading;
	}

	public static boolean setLoading(WeShopMyOrderView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static OrderLoader getLoader(WeShopMyOrderView view)
	{
		return view.loader;
	}
}

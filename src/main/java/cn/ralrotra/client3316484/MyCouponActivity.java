/*
 * Lists the user's coupons in an XListView and lets the user redeem a coupon by its key. Work is
 * posted to a CouponHandler as runnables. The static refresh, reload and drawCoupon methods each
 * start a background thread with a task class. updateCouponList puts a loaded list on screen. The
 * helper classes read and replace the private state, including the list, the page counters and the
 * response, only through the static accessors.
 */
package cn.ralrotra.client3316484;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.component.XListView;

import unnamed.CouponAdapter;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListLoadTask;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogClickListener;
import unnamed.DrawCouponTask;
import unnamed.ListScrollForwarder;
import unnamed.LoadingDialog;
import unnamed.OnScrollCallback;
import unnamed.RedeemCouponClickListener;

/**
 * 我的优惠券: 分页列出用户的优惠券, 滚到最后一行时载入下一页; 凭券号领取优惠券; 接受或拒绝送来的优惠券.
 * Its state sits in private fields that the helpers reach through the static accessors below.
 */
public class MyCouponActivity extends BaseActivity implements OnScrollCallback
{
	private Handler handler;
	private XListView listView;
	private View emptyView;
	private LoadingDialog progressDialog;
	/**
	 * Starts empty rather than null; it can be replaced as a whole through setCoupons.
	 */
	private ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
	private CouponAdapter adapter;
	private CouponListResponse pageResponse;
	/**
	 * Pages count from 1, and each load-more request raises the number by one before the next page
	 * is fetched.
	 */
	private int currentPage = 1;
	private int pageCount;
	private boolean loading;       // 正在载入下一页

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The handler is created before anything is posted to it, both here and from the load-more
		// listener.
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		// The coupon layout is inflated straight into the content area, so the ids found below
		// live inside it.
		View.inflate(this, R.layout.coupon, contentLayout);
		listView = (XListView) findViewById(R.id.coupon_list);
		// 点击页脚或滚到最后一行时载入下一页
		listView.setLoadMoreListener(new Runnable() {
			public void run() {
				// The flag is set before the page number moves, so onScroll starts no second load
				// while this one runs; updateCouponList clears it.
				loading = true;
				currentPage++;
				handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
			}
		});
		emptyView = findViewById(R.id.coupon_empty);
		// 列表的首行是空的表头, 点击的位置比优惠券的序号大1
		listView.addHeaderView(new View(this), null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(new ListScrollForwarder(this));
		findViewById(R.id.coupon_draw).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDrawDialog();
			}
		});
		// The first load is posted rather than run inline, so it starts after onCreate returns.
		handler.post(new CouponReloadRunnable(this));
	}

	/**
	 * 滚到最后一行时载入下一页
	 */
	@Override
	public void onScroll(int first, int visible, int total)
	{
		// Fires only when the rows overflow the screen and the last one is visible: first 5,
		// visible 10, total 15 starts a load, while 8 visible of 8 total does not.
		if (visible < total && first + visible == total && !loading)
			listView.startLoadMore();
	}

	/**
	 * 输入券号领取优惠券的对话框
	 */
	private void showDrawDialog()
	{
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_draw);
		dialog.setContentView(R.layout.coupon_draw);
		EditText input = (EditText) dialog.findViewById(R.id.coupon_key);
		// The OK button's listener gets the input field and the dialog, so it can read the key
		// when pressed.
		dialog.findViewById(R.id.coupon_draw_ok).setOnClickListener(new RedeemCouponClickListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_draw_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 凭券号领取优惠券
	 */
	public static void drawCoupon(MyCouponActivity activity, String key)
	{
		// The progress dialog is shown on the calling thread before the background task starts.
		activity.progressDialog.show();
		new Thread(new DrawCouponTask(activity, key)).start();
	}

	/**
	 * 领到的优惠券; 关上时列表重新载入
	 */
	public static void showDrawResult(MyCouponActivity activity, CouponItem coupon)
	{
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.coupon_drawn);
		dialog.setContentView(R.layout.coupon_result);
		((TextView) dialog.findViewById(R.id.coupon_result_text)).setText(coupon.name);
		dialog.findViewById(R.id.coupon_result_ok).setOnClickListener(new DialogDismissListener(activity, dialog));
		dialog.show();
	}

	/**
	 * 载入第currentPage页
	 */
	public static void refresh(MyCouponActivity activity)
	{
		new Thread(new CouponPageLoadTask(activity)).start();
	}

	/**
	 * 重新载入: 一次取回全部优惠券, 之后不再分页
	 */
	public static void reload(MyCouponActivity activity)
	{
		// The list's isLastPage flag is raised before the full load begins, so it is set by the
		// time the thread runs.
		activity.listView.isLastPage = true;
		new Thread(new CouponListLoadTask(activity)).start();
	}

	/**
	 * 显示合并了新一页的列表
	 */
	public static void updateCouponList(MyCouponActivity activity)
	{
		// Clears the flag set by the load-more listener, so scrolling to the end can request the
		// next page again.
		activity.loading = false;
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// The adapter is rebuilt when none exists or when the coupon list has been replaced by a
		// different object. If the same list only grew, a change notice is enough.
		if (activity.adapter == null || activity.adapter.coupons != activity.coupons) {
			activity.adapter = new CouponAdapter(activity, activity, activity.coupons);
			activity.listView.setAdapter(activity.adapter);
		} else
			activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Returns the activity itself as a Context for helpers that hold only this class.
	 */
	public static Context getContext(MyCouponActivity activity)
	{
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity)
	{
		return activity.handler;
	}

	public static XListView getListView(MyCouponActivity activity)
	{
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity)
	{
		return activity.emptyView;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity)
	{
		return activity.progressDialog;
	}

	public static ArrayList<CouponItem> getCoupons(MyCouponActivity activity)
	{
		return activity.coupons;
	}

	public static ArrayList<CouponItem> setCoupons(MyCouponActivity activity, ArrayList<CouponItem> coupons)
	{
		// Replacing the list makes updateCouponList build a new adapter on its next call.
		activity.coupons = coupons;
		return coupons;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity)
	{
		return activity.pageResponse;
	}

	public static CouponListResponse setPageResponse(MyCouponActivity activity, CouponListResponse response)
	{
		activity.pageResponse = response;
		return response;
	}

	public static int getCurrentPage(MyCouponActivity activity)
	{
		return activity.currentPage;
	}

	public static int setCurrentPage(MyCouponActivity activity, int page)
	{
		activity.currentPage = page;
		return page;
	}

	public static int getPageCount(MyCouponActivity activity)
	{
		return activity.pageCount;
	}

	public static int setPageCount(MyCouponActivity activity, int count)
	{
		activity.pageCount = count;
		return count;
	}
}

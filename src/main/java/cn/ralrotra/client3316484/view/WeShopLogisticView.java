/*
 * Shows tracking records for an order's parcels: a row of parcel tabs, a summary line and a list
 * of records. bind creates the loading dialog and the adapter, then starts the first load by
 * running a parcel click listener directly on a one-item list. showLogistics rebuilds the tabs and
 * shows the loading dialog. The last-record date fields are read and written only through the
 * static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.LogisticDismissClickListener;
import unnamed.LoadingDialog;
import unnamed.LogisticClickListener;
import unnamed.LogisticListAdapter;

/**
 * 物流 (种类22, "&OID="): 包裹的标签, 已运输的时间, 物流记录 (新的在前, 每天的第一条标出今天, 昨天或日期)
 */
public class WeShopLogisticView extends LinearLayout
{
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private LoadingDialog loadingDialog;
	private LinearLayout listContainer;        // 包裹的标签
	private TextView summaryView;
	private LogisticListAdapter adapter;
	/**
	 * Records are formatted as year-month-day hours:minutes:seconds in 24-hour time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * All three start at 0 until a setter is called.
	 */
	private int lastYear;                      // 上一条记录的日期, 同Date的getYear, getMonth, getDate
	private int lastMonth;
	private int lastDay;

	public WeShopLogisticView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.logistic, this);
		listContainer = (LinearLayout) findViewById(R.id.logistic_tabs);
		summaryView = (TextView) findViewById(R.id.logistic_summary);
	}

	/**
	 * 页面的功能项即订单的包裹: 选中它, 载入它的记录
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// bind must run before showLogistics, which uses both the activity and this dialog.
		loadingDialog = LoadingDialog.create(activity);
		// The adapter starts with an empty raw ArrayList.
		adapter = new LogisticListAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		// The bound item is treated as the only parcel, and its listener is run at once with this
		// view standing in for the clicked view.
		List<ActionItem> parcels = new ArrayList<ActionItem>();
		parcels.add(item);
		new LogisticClickListener(this, parcels, item).onClick(this);
	}

	/**
	 * 包裹的标签, 选中的一个标出; 载入它的记录时显示载入中
	 */
	public void showLogistics(List items, LinearLayout container)
	{
		// Clearing first keeps repeated calls from stacking duplicate tabs.
		container.removeAllViews();
		for (Object o : items) {
			// Each element must be an ActionItem, or the cast throws ClassCastException.
			ActionItem item = (ActionItem) o;
			TextView tab = new TextView(activity);
			tab.setText(item.title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 12, 0, 12);
			// The selected flag on each item chooses the highlighted background.
			tab.setBackgroundResource(item.selected ? R.color.tab_selected : R.color.tab_normal);
			// Each tab's listener gets the whole list along with its own item.
			tab.setOnClickListener(new LogisticClickListener(this, items, item));
			// Zero width with weight 1 gives every tab an equal share of the row.
			container.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		}
		// The dialog is shown after the tabs are built, on every call.
		loadingDialog.show();
	}

	public static void showMessage(WeShopLogisticView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new LogisticDismissClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView view)
	{
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLogisticView view)
	{
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view)
	{
		return view.loadingDialog;
	}

	public static LinearLayout getListContainer(WeShopLogisticView view)
	{
		return view.listContainer;
	}

	public static TextView getSummaryView(WeShopLogisticView view)
	{
		return view.summaryView;
	}

	public static LogisticListAdapter getAdapter(WeShopLogisticView view)
	{
		return view.adapter;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view)
	{
		return view.dateFormat;
	}

	public static int getLastYear(WeShopLogisticView view)
	{
		return view.lastYear;
	}

	public static int setLastYear(WeShopLogisticView view, int value)
	{
		view.lastYear = value;
		return value;
	}

	public static int getLastMonth(WeShopLogisticView view)
	{
		return view.lastMonth;
	}

	public static int setLastMonth(WeShopLogisticView view, int value)
	{
		view.lastMonth = value;
		return value;
	}

	public static int getLastDay(WeShopLogisticView view)
	{
		return view.lastDay;
	}

	public static int setLastDay(WeShopLogisticView view, int value)
	{
		view.lastDay = value;
		return value;
	}
}

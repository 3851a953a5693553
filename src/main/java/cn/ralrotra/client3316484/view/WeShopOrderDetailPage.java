/*
 * Shows one order's detail and loads it again each time reload runs. bind registers an
 * activity-result handler and the page itself as a ReloadCallback, then calls reload, which runs
 * the task from createDetailTask on a new thread. applyResult stores the loaded result, and
 * refreshView posts the rebuild to the UI thread. The result must therefore be stored before the
 * posted Runnable runs.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ReloadCallback;
import unnamed.ActionItem;
import unnamed.DetailActivityResultHandler;
import unnamed.DismissDetailDialogListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailLoadRunnable;
import unnamed.OrderDetailPayListener;
import unnamed.OrderDetailResult;
import unnamed.ResetPayStateListener;

/**
 * 订单详情 (种类21, "&OID="): 订单号与状态, 商品, 金额, 配送方式与收货人; 下方至多两个功能项 (付款, 确认收货, 查看物流,
 * 联系卖家); 付款等返回结果60235或确认收货后重新载入
 */
public class WeShopOrderDetailPage extends FrameLayout implements ReloadCallback
{
	private BaseActivity activity;
	/**
	 * Bound to the constructing thread's Looper, so refreshView's posts run on the thread that
	 * built the page.
	 */
	private Handler handler = new Handler();
	private OrderDetailResult result;
	private TextView headView;
	private ListView listView;
	private LinearLayout actionsView;

	public WeShopOrderDetailPage(Context context)
	{
		super(context);
		View.inflate(context, R.layout.shop_order_detail_page, this);
		headView = (TextView) findViewById(R.id.order_detail_head);
		listView = (ListView) findViewById(R.id.order_detail_list);
		actionsView = (LinearLayout) findViewById(R.id.order_detail_actions);
	}

	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		activity.addCallback(new DetailActivityResultHandler(this));
		activity.addCallback(this);
		reload();
	}

	public void reload()
	{
		// Each reload creates a fresh task and thread.
		new Thread(createDetailTask(this)).start();
	}

	/**
	 * 载入了详情 (后台线程): 在界面线程中显示; 第一个功能项为付款 (种类18) 时由OrderDetailPayListener打开, 第二个由
	 * ResetPayStateListener打开
	 */
	public void refreshView()
	{
		handler.post(new Runnable() {
			public void run()
			{
				// Reads result inside the Runnable, so a result stored later but before this runs
				// is the one shown.
				headView.setText(activity.getString(R.string.order_detail_head, result.orderId, result.statusText));
				listView.setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, result.detail));
				// Cleared first, so a reload does not add its buttons a second time.
				actionsView.removeAllViews();
				// At most two buttons; with one item only one is shown, with none the bar stays
				// empty.
				for (int i = 0; i < Math.min(2, result.items.size()); i++) {
					ActionItem action = result.items.get(i);
					// Inflated without attaching, so it takes layout params from actionsView, then
					// added explicitly below.
					TextView button = (TextView) LayoutInflater.from(activity).inflate(R.layout.order_action, actionsView, false);
					button.setText(action.title);
					// The second button always gets ResetPayStateListener, whatever its type. The
					// first gets the pay listener for type 18 and the confirm listener otherwise.
					// Example: items of types 18 and 5 give a pay button, then a reset button.
					button.setOnClickListener(i == 1 ? new ResetPayStateListener(WeShopOrderDetailPage.this)
							: action.actionType == 18 ? new OrderDetailPayListener(WeShopOrderDetailPage.this, action)
									: new OrderDetailConfirmListener(WeShopOrderDetailPage.this, action));
					actionsView.addView(button);
				}
			}
		});
	}

	public static Runnable createDetailTask(WeShopOrderDetailPage page)
	{
		return new OrderDetailLoadRunnable(page);
	}

	public static OrderDetailResult applyResult(WeShopOrderDetailPage page, OrderDetailResult value)
	{
		page.result = value;
		return value;
	}

	public static OrderDetailResult getResult(WeShopOrderDetailPage page)
	{
		return page.result;
	}

	/**
	 * Static with a page parameter, so it does not override View.getContext(); it returns the
	 * activity given to bind, or null before bind.
	 */
	public static BaseActivity getContext(WeShopOrderDetailPage page)
	{
		return page.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage page)
	{
		return page.handler;
	}

	public static void showMessage(WeShopOrderDetailPage page, Context context, String message)
	{
		// A null message falls back to the load-failed text; the dialog must be shown on the UI
		// thread.
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title)
				.setMessage(message == null ? context.getString(R.string.text_load_failed) : message)
				.setPositiveButton(R.string.ok, new DismissDetailDialogListener(page)).show();
	}
}

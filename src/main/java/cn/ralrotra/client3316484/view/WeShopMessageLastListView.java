/*
 * Lists conversations page by page. Each page loads on a background thread and is shown through a
 * post to the UI thread. bind registers a result listener, shows the progress view and starts the
 * shared loader. applyResponse stores a page's response and its total page count; onLoadComplete
 * clears the loading flag and posts a MessageLastUpdater. The scroll listener and loader read and
 * change the page number and loading flag through the static accessors. The adapter stays null
 * until setAdapter is called.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.LastListDismissListener;
import unnamed.LastMessage;
import unnamed.ListScrollForwarder;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastLoader;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdater;
import unnamed.MessageListResult;
import unnamed.ResultRefreshListener;

/**
 * 最新消息: 每个对话一行 (对方, 未读数, 最后一条消息与时间), 每页20行, 滚到最后一行时载入下一页;
 * 点击一行打开对话, 对话读过后从第一页重新载入
 */
public class WeShopMessageLastListView extends FrameLayout
{
	private BaseActivity activity;
	/**
	 * Bound to the constructing thread's Looper, so the view must be built on the UI thread for
	 * the loader's posts to update it.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private View progressView;                 // 载入时显示在列表下方
	private ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
	/**
	 * Null until a caller stores one through setAdapter; getAdapter returns null before that.
	 */
	private MessageLastAdapter adapter;
	private AdapterData adapterData = new AdapterData();
	private MessageListResult response;
	private int page = 1;
	private int totalPages;
	private boolean loading;
	private SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Drops the year and the seconds: a time parsed with inputFormat at hour 14, minute 05, second
	 * 09 is shown as the month-day part followed by 14:05.
	 */
	private SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * One Runnable shared by every load; each load runs it on a new Thread.
	 */
	private Runnable loader = new MessageLastLoader(this);

	public WeShopMessageLastListView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.list_full, this);
		listView = (ListView) findViewById(R.id.list_full);
		progressView = findViewById(R.id.list_full_loading);
		listView.setOnScrollListener(new ListScrollForwarder(new MessageLastScrollListener(this)));
	}

	/**
	 * 载入第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		activity.addCallback(new ResultRefreshListener(this));
		// Shown before the thread starts; showError hides it again if the load fails.
		progressView.setVisibility(VISIBLE);
		new Thread(loader).start();
	}

	/**
	 * 载入的一页 (后台线程): 总页数; 服务器上的未读消息数给首页的图标
	 */
	public static void applyResponse(WeShopMessageLastListView view, MessageListResult response)
	{
		view.response = response;
		// Taken from every response, including those whose pageState reports failure.
		view.totalPages = response.paging.total;
		// On failure the badge keeps its previous count.
		if (response.pageState.success)
			MyApplication.badgeCount = response.unreadCount;
	}

	/**
	 * 载入成功 (后台线程): 显示这一页
	 */
	public static void onLoadComplete(WeShopMessageLastListView view)
	{
		// loading is cleared before the page is shown, so another load can start while this update
		// is still queued.
		view.loading = false;
		view.handler.post(new MessageLastUpdater(view));
	}

	/**
	 * 载入未成功: 提示服务器的信息
	 */
	public static void showLoadFailure(WeShopMessageLastListView view, Context context, String message)
	{
		// Clearing loading lets a new load start after the failure.
		view.loading = false;
		showError(view, context, message);
	}

	public static void showError(WeShopMessageLastListView view, Context context, String message)
	{
		// Hides the progress view on both failure paths before the dialog appears.
		view.progressView.setVisibility(GONE);
		// A null message falls back to the generic fetch-failed text; showing the dialog requires
		// the UI thread.
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title)
				.setMessage(message == null ? context.getString(R.string.text_common_fetch_failed) : message)
				.setPositiveButton(R.string.ok, new LastListDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView view)
	{
		return view.handler;
	}

	public static ListView getListView(WeShopMessageLastListView view)
	{
		return view.listView;
	}

	public static View getProgressView(WeShopMessageLastListView view)
	{
		return view.progressView;
	}

	public static ArrayList<LastMessage> getMessages(WeShopMessageLastListView view)
	{
		return view.messages;
	}

	public static MessageLastAdapter getAdapter(WeShopMessageLastListView view)
	{
		return view.adapter;
	}

	public static MessageLastAdapter setAdapter(WeShopMessageLastListView view, MessageLastAdapter value)
	{
		view.adapter = value;
		return value;
	}

	public static AdapterData getAdapterData(WeShopMessageLastListView view)
	{
		return view.adapterData;
	}

	public static MessageListResult getResponse(WeShopMessageLastListView view)
	{
		return view.response;
	}

	public static int getPage(WeShopMessageLastListView view)
	{
		return view.page;
	}

	public static int setPage(WeShopMessageLastListView view, int value)
	{
		view.page = value;
		return value;
	}

	public static void incrementPage(WeShopMessageLastListView view)
	{
		view.page++;
	}

	public static int getTotalPages(WeShopMessageLastListView view)
	{
		return view.totalPages;
	}

	public static boolean isLoading(WeShopMessageLastListView view)
	{
		return view.loading;
	}

	public static boolean setLoading(WeShopMessageLastListView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static SimpleDateFormat getInputFormat(WeShopMessageLastListView view)
	{
		return view.inputFormat;
	}

	public static SimpleDateFormat getOutputFormat(WeShopMessageLastListView view)
	{
		return view.outputFormat;
	}

	public static Runnable getLoader(WeShopMessageLastListView view)
	{
		return view.loader;
	}
}

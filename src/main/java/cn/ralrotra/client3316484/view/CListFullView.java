/*
 * A paged list of topics or photos. bind stores the request url and parameters, registers reload,
 * refresh and result callbacks on the activity, and loads page 1. Each load runs loadTask on a new
 * thread, and postPage hands the finished page to the UI thread through handler. The page,
 * loading, refresh and lastPosition state is shared with the scroll listener, load task and update
 * task, each built with this view, through the static accessors. stopLoading rolls the page
 * counter back when a load ends without success.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActionRouter;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshListener;
import unnamed.FullViewReloader;
import unnamed.FullViewResultReloader;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateTask;
import unnamed.ListScrollForwarder;
import unnamed.PhotoItem;
import unnamed.TopicItem;
import unnamed.TopicListResult;

/**
 * 专题或图片的列表: 滚到最后一行时载入下一页
 */
public class CListFullView extends FrameLayout
{
	/**
	 * This is null until bind, so showResult and showError only work after bind has run.
	 */
	private BaseActivity activity;
	private String url;
	private String category;             // 请求参数, 以"&"开头
	private int page = 1;
	/**
	 * -1 means no row has triggered a load yet. It is reset on every reload and every unsuccessful
	 * load, so the same position can trigger again.
	 */
	private int lastPosition = -1;       // 已触发过下一页的首个可见行
	private boolean loading;
	private boolean refresh;             // 载入的一页替换已显示的
	private boolean loadFailed;
	private TopicListResult pageResult;
	private ArrayList<TopicItem> topics = new ArrayList<TopicItem>();
	private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	private Handler handler = new Handler();
	private ListView listView;
	private View loadingView;            // 载入时显示在列表下方
	/**
	 * A single Runnable is reused for every load; each reload wraps it in a new Thread.
	 */
	private Runnable loadTask = new FullViewLoadTask(this);

	public CListFullView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.list_full, this);
		listView = (ListView) findViewById(R.id.list_full);
		loadingView = findViewById(R.id.list_full_loading);
		listView.setOnScrollListener(new ListScrollForwarder(new FullViewScrollListener(this)));
	}

	/**
	 * 载入功能项的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		url = item.url;
		category = item.actionParam;
		// bind must run before reload, because reload and these callbacks rely on the loading view
		// and activity being set up.
		activity.addCallback(new FullViewReloader(this));
		activity.addCallback(new FullViewRefreshListener(this));
		activity.setResultCallback(new FullViewResultReloader(this));
		reload(this);
	}

	/**
	 * 从第一页重新载入
	 */
	public static void reload(CListFullView view)
	{
		// Paging is reset so that page 1 replaces the rows already shown instead of being appended
		// after them.
		view.page = 1;
		view.refresh = true;
		view.lastPosition = -1;
		view.loadingView.setVisibility(VISIBLE);
		new Thread(view.loadTask).start();
	}

	/**
	 * 未载入成功: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void showResult(final ActionResult result)
	{
		stopLoading(this);
		// One extra row is added for "reload" when the action did not finish. For example, 2 items
		// with loaded false give 3 rows, and the last one is the reload text.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				// Indexes below items.size() map to action items. The only other index is the
				// appended reload row, which restarts from page 1.
				if (which < result.items.size())
					ActionRouter.openAction(activity, result.items.get(which), null);
				else
					reload(CListFullView.this);
			}
		}).show();
	}

	/**
	 * 载入出错
	 */
	public void showError(Exception e)
	{
		stopLoading(this);
		// The exception itself is not shown; the user only sees the common fetch-failed text.
		ActionRouter.showMessage(activity, activity.getString(R.string.text_common_fetch_failed), null);
	}

	/**
	 * 载入结束而未成功: 未载入的下一页以后再载入, 滚到最后时再触发
	 */
	private static void stopLoading(CListFullView view)
	{
		view.loading = false;
		view.lastPosition = -1;
		view.loadingView.setVisibility(GONE);
		// This undoes the increment of an unsuccessful next-page load. If page 3 fails, the
		// counter falls back to 2, so the next trigger asks for 3 again. Page 1 stays at 1.
		if (view.page > 1)
			view.page--;
	}

	/**
	 * 显示载入的一页 (后台线程调用)
	 */
	public static void postPage(CListFullView view)
	{
		// The handler belongs to the thread that built the view, so the update task runs there and
		// not on the loader thread.
		view.handler.post(new FullViewUpdateTask(view));
	}

	/**
	 * 列表的内容有变化: 重新显示
	 */
	public static void onDataChanged(CListFullView view)
	{
		// Only a BaseAdapter offers notifyDataSetChanged. Any other adapter, or no adapter, is
		// left untouched.
		if (view.listView.getAdapter() instanceof BaseAdapter)
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
	}

	public static void nextPage(CListFullView view)
	{
		view.page++;
	}

	public static BaseActivity getContext(CListFullView view)
	{
		return view.activity;
	}

	public static String getUrl(CListFullView view)
	{
		return view.url;
	}

	public static String getCategory(CListFullView view)
	{
		return view.category;
	}

	public static Bitmap getDefaultImage(CListFullView view)
	{
		return view.activity.defaultImage;
	}

	public static int getPage(CListFullView view)
	{
		return view.page;
	}

	/**
	 * 总页数, 来自载入的一页
	 */
	public static int getTotalPages(CListFullView view)
	{
		// This returns 0 until a page result has been stored, so no further pages are counted
		// before the first load returns.
		return view.pageResult == null ? 0 : view.pageResult.pageCount;
	}

	public static int getLastPosition(CListFullView view)
	{
		return view.lastPosition;
	}

	public static int setLastPosition(CListFullView view, int value)
	{
		view.lastPosition = value;
		return value;
	}

	public static boolean isLoading(CListFullView view)
	{
		return view.loading;
	}

	public static boolean setLoading(CListFullView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static boolean isRefresh(CListFullView view)
	{
		return view.refresh;
	}

	public static boolean setRefreshing(CListFullView view, boolean value)
	{
		view.refresh = value;
		return value;
	}

	public static boolean setLoadFailed(CListFullView view, boolean value)
	{
		view.loadFailed = value;
		return value;
	}

	public static TopicListResult getPageResult(CListFullView view)
	{
		return view.pageResult;
	}

	public static TopicListResult setPageResult(CListFullView view, TopicListResult value)
	{
		view.pageResult = value;
		return value;
	}

	public static ArrayList<TopicItem> getTopics(CListFullView view)
	{
		return view.topics;
	}

	public static ArrayList<PhotoItem> getPhotos(CListFullView view)
	{
		return view.photos;
	}

	public static Handler getHandler(CListFullView view)
	{
		return view.handler;
	}

	public static ListView getListView(CListFullView view)
	{
		return view.listView;
	}

	public static View getLoadingView(CListFullView view)
	{
		return view.loadingView;
	}

	public static Runnable getLoadTask(CListFullView view)
	{
		return view.loadTask;
	}
}

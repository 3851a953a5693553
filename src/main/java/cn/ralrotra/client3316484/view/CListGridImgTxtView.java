/*
 * A three-column grid of topics backed by TopicListAdapter. bind creates the adapter over the
 * shared items list, a loading dialog and the activity callbacks, then loads page 1. Each load
 * runs loadTask on a new thread, and addPage takes the result, either filling the grid or showing
 * a message and rolling back the page counter. The scroll listener, load task and callbacks are
 * each built with this view and use the static accessors for page, loading, refresh and
 * lastPosition.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.GridRefreshListener;
import unnamed.GridReloadListener;
import unnamed.GridScrollListener;
import unnamed.ImgTxtLoadTask;
import unnamed.LoadingDialog;
import unnamed.TopicItem;
import unnamed.TopicListAdapter;
import unnamed.TopicListResult;

/**
 * 图文网格: 专题的图片与标题, 滚到最后一格时载入下一页
 */
public class CListGridImgTxtView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem item;
	private int page = 1;
	private int totalPages;
	/**
	 * -1 means no cell has triggered a load yet. It is reset on reload and on every unsuccessful
	 * page, so the same position can trigger again.
	 */
	private int lastPosition = -1;       // 已触发过下一页的首个可见格
	private boolean loading;
	private boolean refresh;             // 载入的一页替换已显示的
	private ArrayList<TopicItem> items = new ArrayList<TopicItem>();
	private TopicListAdapter adapter;
	private LoadingDialog loadingDialog;
	private Handler handler = new Handler();
	private GridView gridView;
	/**
	 * A single Runnable is reused for every load; each reload starts it on a new Thread.
	 */
	private Runnable loadTask = new ImgTxtLoadTask(this);

	public CListGridImgTxtView(Context context)
	{
		super(context);
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(new GridScrollListener(this));
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 载入功能项的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		this.item = item;
		// The adapter receives the items list itself. addPage fills that list in place and then
		// passes it back through setItems.
		adapter = new TopicListAdapter(this, activity, activity.defaultImage, items);
		gridView.setAdapter(adapter);
		// The dialog exists only after bind, so reload must not be called before bind.
		loadingDialog = LoadingDialog.create(activity);
		activity.addCallback(new GridReloadListener(this));
		activity.addCallback(new GridRefreshListener(this));
		reload(this);
	}

	/**
	 * 从第一页重新载入
	 */
	public static void reload(CListGridImgTxtView view)
	{
		view.page = 1;
		view.refresh = true;
		view.lastPosition = -1;
		// The dialog stays up until addPage dismisses it, whether the load succeeded or not.
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/**
	 * 显示载入的一页 (界面线程); 未成功时提示, 未载入的下一页以后再载入
	 */
	public static void addPage(CListGridImgTxtView view, TopicListResult page)
	{
		// The dialog and the loading flag are cleared before the outcome is checked, so a later
		// trigger can start another load either way.
		view.loadingDialog.dismiss();
		view.loading = false;
		if (page != null && page.result.success) {
			// On a reload the earlier rows are dropped; otherwise the new page is appended after
			// them.
			if (view.refresh)
				view.items.clear();
			view.items.addAll(page.topics);
			// Each successful page overwrites the total page count with the value the server
			// sends.
			view.totalPages = page.pageCount;
			view.adapter.setItems(view.items);
		} else {
			// This rolls back the increment of an unsuccessful next page. If page 2 fails, the
			// counter returns to 1, so the next trigger asks for 2 again.
			if (view.page > 1)
				view.page--;
			view.lastPosition = -1;
			// A null page gets the common fetch-failed text; otherwise the server's own message is
			// shown.
			ActionRouter.showMessage(view.activity, page == null ? view.activity.getString(R.string.text_common_fetch_failed)
					: page.result.message, null);
		}
	}

	public static void nextPage(CListGridImgTxtView view)
	{
		view.page++;
	}

	public static BaseActivity getActivity(CListGridImgTxtView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(CListGridImgTxtView view)
	{
		return view.item;
	}

	public static int getPage(CListGridImgTxtView view)
	{
		return view.page;
	}

	public static int getTotalPages(CListGridImgTxtView view)
	{
		return view.totalPages;
	}

	public static int getLastPosition(CListGridImgTxtView view)
	{
		return view.lastPosition;
	}

	public static int setLastPosition(CListGridImgTxtView view, int value)
	{
		view.lastPosition = value;
		return value;
	}

	public static boolean isLoading(CListGridImgTxtView view)
	{
		return view.loading;
	}

	public static boolean setLoading(CListGridImgTxtView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static boolean setRefreshing(CListGridImgTxtView view, boolean value)
	{
		view.refresh = value;
		return value;
	}

	public static ArrayList<TopicItem> getItems(CListGridImgTxtView view)
	{
		return view.items;
	}

	public static TopicListAdapter getAdapter(CListGridImgTxtView view)
	{
		return view.adapter;
	}

	public static LoadingDialog getLoadingDialog(CListGridImgTxtView view)
	{
		return view.loadingDialog;
	}

	public static Handler getHandler(CListGridImgTxtView view)
	{
		return view.handler;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view)
	{
		return view.loadTask;
	}
}

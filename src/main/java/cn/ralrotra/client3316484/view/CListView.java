/*
 * Shows a list of favourite items page by page, and an empty-state view with a home button when
 * there are none. bind attaches the adapter over the items list and adds the first page. Further
 * paging goes through the scroll listener and next-page task built with this view, which reach its
 * state through the static accessors. loadNextPage advances the page counter and marks a fetch in
 * progress, and addPage appends a page on the UI thread or rolls the counter back on failure, so
 * the same page can be fetched again.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.FavListAdapter;
import unnamed.FavListItem;
import unnamed.FavListNextPageTask;
import unnamed.FavListResponse;
import unnamed.ListScrollForwarder;
import unnamed.ListScrollListener;
import unnamed.MainNavigateListener;

/**
 * 收藏列表: 收藏的商品, 滚到最后一行时载入下一页; 没有收藏时显示提示与回首页的按钮
 */
public class CListView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * The backing list handed to the adapter in bind. addPage only ever appends to it, so earlier
	 * pages stay shown.
	 */
	private ArrayList<FavListItem> items = new ArrayList<FavListItem>();
	private FavListAdapter adapter;
	private Handler handler = new Handler();
	private View contentView;      // 列表与页脚
	private View emptyView;        // 没有收藏时的提示
	private ListView listView;
	private View footerView;       // 载入下一页时显示
	private int currentPage;
	/**
	 * Total page count reported by the last successful page.
	 */
	private int pageCount;
	private int lastVisible;       // 已触发过下一页的首个可见行
	private boolean loadingMore;
	private Runnable loadTask;

	public CListView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.fav_list, this);
		contentView = findViewById(R.id.fav_content);
		emptyView = findViewById(R.id.fav_empty);
		listView = (ListView) findViewById(R.id.fav_list);
		footerView = findViewById(R.id.fav_footer);
		// The scroll listener is wrapped in a forwarder before being set on the list.
		listView.setOnScrollListener(new ListScrollForwarder(new ListScrollListener(this)));
		findViewById(R.id.fav_home).setOnClickListener(new MainNavigateListener(this));
		loadTask = new FavListNextPageTask(this);
	}

	/**
	 * 显示载入的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item, FavListResponse list)
	{
		this.activity = activity;
		this.item = item;
		// The adapter must exist before addPage, which calls notifyDataSetChanged on it.
		adapter = new FavListAdapter(this, activity, items);
		listView.setAdapter(adapter);
		addPage(this, list);
		// Assigned after addPage, so the rollback inside addPage never lowers the first page's
		// number.
		currentPage = list.currentPage;
	}

	/**
	 * 加上载入的一页 (界面线程); page为null或未成功时提示, 退回上一页
	 */
	public static void addPage(CListView view, FavListResponse page)
	{
		// Footer and loadingMore are cleared on both outcomes, so a later scroll can trigger
		// another fetch.
		view.footerView.setVisibility(View.GONE);
		view.loadingMore = false;
		if (page != null && page.status.success) {
			view.pageCount = page.pageCount;
			view.items.addAll(page.items);
			view.adapter.notifyDataSetChanged();
		} else {
			// Undoes the increment made by loadNextPage. For example, a failed fetch of page 3
			// leaves currentPage at 2.
			view.currentPage--;
			// A null page means nothing arrived, so a generic fetch-failed text is shown with no
			// status. Otherwise the server's message and status are used.
			ActionRouter.showMessage(view.activity, page == null ? view.activity.getString(R.string.text_common_fetch_failed)
					: page.status.message, page == null ? null : page.status);
		}
		// Chosen by the whole list, not this page, so a failed later page keeps the rows already
		// shown.
		view.contentView.setVisibility(view.items.isEmpty() ? View.GONE : View.VISIBLE);
		view.emptyView.setVisibility(view.items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 翻到下一页, 记为正在载入
	 */
	public static void loadNextPage(CListView view)
	{
		// Advanced before the fetch, so the task requests the new number. addPage reverts it if
		// the fetch fails.
		view.currentPage++;
		view.loadingMore = true;
	}

	public static BaseActivity getActivity(CListView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(CListView view)
	{
		return view.item;
	}

	public static Handler getHandler(CListView view)
	{
		return view.handler;
	}

	public static View getFooterView(CListView view)
	{
		return view.footerView;
	}

	public static Runnable getLoadTask(CListView view)
	{
		return view.loadTask;
	}

	public static int getCurrentPage(CListView view)
	{
		return view.currentPage;
	}

	public static int getPageCount(CListView view)
	{
		return view.pageCount;
	}

	public static int getLastVisible(CListView view)
	{
		return view.lastVisible;
	}

	public static int setLastVisible(CListView view, int value)
	{
		view.lastVisible = value;
		return value;
	}

	public static boolean isLoadingMore(CListView view)
	{
		return view.loadingMore;
	}

	public static boolean setLoadingMore(CListView view, boolean value)
	{
		view.loadingMore = value;
		return value;
	}

	public static View getContentView(CListView view)
	{
		return view.contentView;
	}

	public static View getEmptyView(CListView view)
	{
		return view.emptyView;
	}

	public static FavListAdapter getAdapter(CListView view)
	{
		return view.adapter;
	}
}

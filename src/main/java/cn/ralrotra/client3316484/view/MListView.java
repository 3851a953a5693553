/*
 * Shows a paged list of shop entries in an XListView and loads pages on a background thread. bind
 * posts a refresh to the UI handler, and the load-more listener triggers a reload. startLoad
 * computes the next page from how many entries are already held and runs DataLoadTask on a new
 * thread. postUpdate then hands the result back through uiHandler. The static accessors let other
 * classes read and replace the private state: items, page numbers, adapter and the last list
 * result.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.AdapterUpdateRunnable;
import unnamed.DataLoadTask;
import unnamed.ListItemAdapter;
import unnamed.ListRefreshRunnable;
import unnamed.ListReloadRunnable;
import unnamed.ShopEntry;
import unnamed.ShopEntryListResult;

/**
 * 商户列表: 每页20项, 点击页脚载入下一页, 点击一项打开它的功能项; 载入未成功时提示
 */
public class MListView extends FrameLayout
{
	/**
	 * Page size used to derive the next page number from the item count.
	 */
	private static final int PAGE_SIZE = 20;

	private BaseActivity activity;
	private ActionItem item;
	private AdapterData adapterData = new AdapterData();
	private int currentPage = 1;
	private int pageCount;
	private ArrayList<ShopEntry> items = new ArrayList<ShopEntry>();
	private ListItemAdapter itemAdapter;
	private ShopEntryListResult listResult;
	/**
	 * Created with the constructing thread's looper, so posts through it run on that thread.
	 */
	private Handler uiHandler = new Handler();
	private XListView listView;

	public MListView(Context context)
	{
		super(context);
		listView = new XListView(context);
		listView.setLoadMoreListener(new ListReloadRunnable(this));
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 载入功能项的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		this.item = item;
		uiHandler.post(new ListRefreshRunnable(this));
	}

	/**
	 * 在后台载入已显示的各项之后的一页; 未载入成功的一页下次再载入
	 */
	public static void startLoad(MListView view)
	{
		// The page follows from the count, not from a counter: 40 items give page 3, and 45 items
		// give 45 / 20 + 1 = 3 again, so a short last page is requested once more. An empty list
		// gives page 1.
		view.currentPage = view.items.size() / PAGE_SIZE + 1;
		new Thread(new DataLoadTask(view)).start();
	}

	/**
	 * 显示载入的一页 (后台线程调用)
	 */
	public static void postUpdate(MListView view)
	{
		view.uiHandler.post(new AdapterUpdateRunnable(view));
	}

	public static BaseActivity getActivity(MListView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(MListView view)
	{
		return view.item;
	}

	public static AdapterData getAdapterData(MListView view)
	{
		return view.adapterData;
	}

	public static int getCurrentPage(MListView view)
	{
		return view.currentPage;
	}

	public static int setCurrentPage(MListView view, int value)
	{
		view.currentPage = value;
		return value;
	}

	public static int getPageCount(MListView view)
	{
		return view.pageCount;
	}

	public static int setPageCount(MListView view, int value)
	{
		view.pageCount = value;
		return value;
	}

	public static ArrayList<ShopEntry> getItems(MListView view)
	{
		return view.items;
	}

	public static ArrayList<ShopEntry> setItems(MListView view, ArrayList<ShopEntry> value)
	{
		view.items = value;
		return value;
	}

	public static ListItemAdapter getItemAdapter(MListView view)
	{
		return view.itemAdapter;
	}

	public static ListItemAdapter setItemAdapter(MListView view, ListItemAdapter value)
	{
		view.itemAdapter = value;
		return value;
	}

	public static ShopEntryListResult getListResult(MListView view)
	{
		return view.listResult;
	}

	public static ShopEntryListResult setListResult(MListView view, ShopEntryListResult value)
	{
		view.listResult = value;
		return value;
	}

	public static Handler getUiHandler(MListView view)
	{
		return view.uiHandler;
	}

	public static XListView getListView(MListView view)
	{
		return view.listView;
	}
}

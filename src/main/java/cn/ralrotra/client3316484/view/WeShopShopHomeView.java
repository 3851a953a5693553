/*
 * Shows a shop's home page: a header, a search box, a category and tag dialog, and an XListView of
 * goods two to a row. The constructor only sets up layout focus; bind does the rest and starts
 * loading all goods. Loading is driven by the last ShopHomeSearchLoader: reload and loadNextPage
 * set the page and run the loader on a new thread. The loader's results come back through setRows
 * and the other static setters, and the handler on the main looper carries work back to the UI
 * thread. Touches, the keyboard and layout changes are done by helper classes that share this
 * state through the accessors.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.XListView;
import unnamed.ReloadCallback;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.ShopEntry;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeDialogDismisser;
import unnamed.ShopHomeItem;
import unnamed.ShopHomeKeyboardShower;
import unnamed.ShopHomeLayoutApplier;
import unnamed.ShopHomeSearchCollapser;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeMoreLoader;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeSearchActionListener;
import unnamed.ShopHomeSearchLoader;
import unnamed.ShopHomeTouchHandler;
import unnamed.ShopHomeTouchListener;
import unnamed.ShopHomeHeaderTouchListener;
import unnamed.TouchListener;

/**
 * 店铺首页 (种类200010, "&shopId="): 店铺的名称, 图标与公告, 搜索框 (点一下展开), 分类与标签, 商品每行两件;
 * 点击页脚载入下一页, 菜单中的刷新从第一页起重新载入. 状态在私有字段中, 各监听器经下面的静态方法读写
 */
public class WeShopShopHomeView extends LinearLayout
{
	/**
	 * Page size used to work out which page loadNextPage asks for.
	 */
	private static final int PAGE_SIZE = 20;

	private BaseActivity activity;
	private ShopHomeResult shopInfo;
	/**
	 * Tied to the main looper, so Runnables posted from loader threads or the Timer run on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private EditText searchInput;
	private XListView listView;
	private AlertDialog popupView;           // 分类与标签
	private ShopHomeAdapter itemAdapter;
	private ArrayList<ShopEntry> items = new ArrayList<ShopEntry>();        // 载入的商品
	private ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>();  // 每行两件
	private ShopHomeSearchLoader loader;     // 最近的搜索, 下一页与重新载入用它
	/**
	 * Page the next loader run fetches: 1 after reload, or derived from the item count in
	 * loadNextPage.
	 */
	private int currentPage = 1;
	private int pageCount;
	private long categoryId;
	private String keywords = "";
	private boolean fullReload;              // 载入的一页之前的行都换掉
	private boolean searching;
	private boolean searchExpanded;
	/**
	 * Created when the field is initialised, so it exists before bind; dispatchTouchEvent only
	 * calls it once activity is set.
	 */
	private TouchListener touchListener = new ShopHomeTouchHandler(this);

	public WeShopShopHomeView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		// 搜索框收起时焦点回到页面
		setFocusableInTouchMode(true);
	}

	/**
	 * 显示店铺, 载入它的全部商品
	 */
	public void bind(BaseActivity activity, ActionItem item, ShopHomeResult result)
	{
		this.activity = activity;
		shopInfo = result;
		LayoutInflater.from(activity).inflate(R.layout.weshop_shop_home, this);
		loadingDialog = LoadingDialog.create(activity);
		activity.setPageTitle(result.name, null);
		((TextView) findViewById(R.id.shop_home_name)).setText(result.name);
		((TextView) findViewById(R.id.shop_home_notice)).setText(result.notice);
		int size = DisplayUtil.dipToPx(activity, 48);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, result.logo, size, size),
				(ImageView) findViewById(R.id.shop_home_logo), activity.defaultImage, size, size, null, 0);
		findViewById(R.id.shop_home_header).setOnTouchListener(new ShopHomeHeaderTouchListener(this));
		searchInput = (EditText) findViewById(R.id.shop_home_search);
		searchInput.setOnEditorActionListener(new ShopHomeSearchActionListener(this));
		searchInput.setOnClickListener(v -> expandSearch());
		listView = (XListView) findViewById(R.id.shop_home_list);
		listView.setOnTouchListener(new ShopHomeTouchListener(this));
		listView.setLoadMoreListener(new ShopHomeMoreLoader(this));

		// 分类与标签: 全部商品, 各分类, 各标签
		ArrayList<String> names = new ArrayList<String>();
		names.add(activity.getString(R.string.shop_home_all));
		// The dialog order is index 0 for all goods, then every category, then every tag with a
		// "#" prefix. choose maps the index back using this order.
		for (ShopHomeResult.Category category : result.categories)
			names.add(category.name);
		for (String tag : result.tags)
			names.add("#" + tag);
		popupView = new AlertDialog.Builder(activity).setTitle(R.string.shop_home_category)
				.setItems(names.toArray(new String[0]), (dialog, which) -> choose(which))
				.setNegativeButton(R.string.cancel, new ShopHomeDialogDismisser(this)).create();
		findViewById(R.id.shop_home_category).setOnClickListener(v -> popupView.show());
		// The reload is posted through the handler rather than run directly, so it starts on the
		// UI thread.
		activity.addCallback((ReloadCallback) () -> handler.post(new ShopHomeRefreshTask(this)));
		// The page itself takes focus, so the search box does not start focused and the keyboard
		// does not open.
		requestFocus();
		// The first load covers all goods: category 0, no tag, no keywords.
		searchItems(0, "", "");
	}

	/**
	 * 点搜索框: 展开到整行, 弹出键盘
	 */
	private void expandSearch()
	{
		searchExpanded = true;
		// The box must be focusable in touch mode, or the next requestFocus would fail.
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// The width change takes effect when ShopHomeLayoutApplier runs on the handler.
		handler.post(new ShopHomeLayoutApplier(this, params));
		// A daemon Timer shows the keyboard 200 ms later, after the layout change has been
		// applied.
		new Timer(true).schedule(new ShopHomeKeyboardShower(this), 200);
	}

	/**
	 * 选了分类或标签: 搜索框收起, 载入它的商品
	 */
	private void choose(int which)
	{
		int count = shopInfo.categories.size();
		// Example with 3 categories and tags "a" and "b": index 0 gives category 0 and no tag;
		// index 2 gives the second category's id; index 4 gives category 0 and tag "a"; index 5
		// gives tag "b".
		categoryId = which == 0 || which > count ? 0 : shopInfo.categories.get(which - 1).id;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		handler.post(new ShopHomeSearchCollapser(this, params));
		searchItems(categoryId, which > count ? shopInfo.tags.get(which - 1 - count) : "", "");
	}

	/**
	 * 按分类, 标签与关键字从第一页起载入商品
	 */
	public void searchItems(long cid, String tag, String keywords)
	{
		// The loader remembers the criteria, so reload and loadNextPage repeat the same search.
		loader = new ShopHomeSearchLoader(this, cid, tag, keywords);
		reload(this);
	}

	/**
	 * 从第一页起重新载入最近的搜索
	 */
	public static void reload(WeShopShopHomeView view)
	{
		// The items are cleared and fullReload is set before the thread starts, so setRows
		// discards the old rows instead of appending to them.
		view.items.clear();
		view.currentPage = 1;
		view.fullReload = true;
		view.loadingDialog.show();
		new Thread(view.loader).start();
	}

	/**
	 * 载入已显示的商品之后的一页
	 */
	public static void loadNextPage(WeShopShopHomeView view)
	{
		// The page is derived from the number of goods loaded. 40 items give 40 / 20 + 1 = 3, and
		// 45 items also give 3 because of integer division. fullReload is not touched here; it
		// must already be false for the rows to be appended.
		view.currentPage = view.items.size() / PAGE_SIZE + 1;
		view.loadingDialog.show();
		new Thread(view.loader).start();
	}

	/**
	 * 商品每两件一行
	 */
	public static ArrayList<ShopHomeItem> buildRows(WeShopShopHomeView view, ArrayList<ShopEntry> entries)
	{
		ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>();
		// Pairs the entries two at a time. For example, 5 entries give 3 rows, and the last row
		// has a null right item.
		for (int i = 0; i < entries.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(view);
			row.leftItem = entries.get(i);
			row.rightItem = i + 1 < entries.size() ? entries.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	/**
	 * 载入的一页的行 (后台线程调用): 重新载入时换掉所有的行, 否则接在后面; 新的列表由ShopHomeSearchSuccessTask交给适配器
	 */
	public static ArrayList<ShopHomeItem> setRows(WeShopShopHomeView view, ArrayList<ShopHomeItem> value)
	{
		// Builds a new list instead of adding to the current one, so the list the adapter holds is
		// not changed from the background thread. Example: 10 old rows and 10 new rows give 10
		// rows when fullReload is set and 20 otherwise. The method returns only the new rows, not
		// the merged list.
		ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>(view.fullReload ? new ArrayList<ShopHomeItem>() : view.rows);
		rows.addAll(value);
		view.rows = rows;
		return value;
	}

	public static void showError(WeShopShopHomeView view, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new ShopHomeDialogDismisser(view)).show();
	}

	/**
	 * 按下时: 关上菜单栏, 空的搜索框收起
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Before bind, activity is null and touches skip the handler. Only ACTION_DOWN reaches it,
		// and super is always called, so normal touch dispatch continues.
		if (activity != null && event.getAction() == MotionEvent.ACTION_DOWN)
			touchListener.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	public static BaseActivity getActivity(WeShopShopHomeView view)
	{
		return view.activity;
	}

	public static ShopHomeResult getShopInfo(WeShopShopHomeView view)
	{
		return view.shopInfo;
	}

	public static Handler getHandler(WeShopShopHomeView view)
	{
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(WeShopShopHomeView view)
	{
		return view.loadingDialog;
	}

	public static EditText getSearchInput(WeShopShopHomeView view)
	{
		return view.searchInput;
	}

	public static XListView getListView(WeShopShopHomeView view)
	{
		return view.listView;
	}

	public static AlertDialog getPopupView(WeShopShopHomeView view)
	{
		return view.popupView;
	}

	/**
	 * Width comes from the activity's screenWidth, so this works only after bind.
	 */
	public static int getDisplayWidth(WeShopShopHomeView view)
	{
		return view.activity.screenWidth;
	}

	public static ShopHomeAdapter getItemAdapter(WeShopShopHomeView view)
	{
		return view.itemAdapter;
	}

	public static ShopHomeAdapter setItemAdapter(WeShopShopHomeView view, ShopHomeAdapter value)
	{
		view.itemAdapter = value;
		return value;
	}

	public static ArrayList<ShopEntry> getItems(WeShopShopHomeView view)
	{
		return view.items;
	}

	public static ArrayList<ShopHomeItem> getRows(WeShopShopHomeView view)
	{
		return view.rows;
	}

	public static int getCurrentPage(WeShopShopHomeView view)
	{
		return view.currentPage;
	}

	public static int setCurrentPage(WeShopShopHomeView view, int value)
	{
		view.currentPage = value;
		return value;
	}

	public static int getPageCount(WeShopShopHomeView view)
	{
		return view.pageCount;
	}

	public static int setPageCount(WeShopShopHomeView view, int value)
	{
		view.pageCount = value;
		return value;
	}

	public static long getCategoryId(WeShopShopHomeView view)
	{
		return view.categoryId;
	}

	public static long setCategoryId(WeShopShopHomeView view, long value)
	{
		view.categoryId = value;
		return value;
	}

	public static String getKeywords(WeShopShopHomeView view)
	{
		return view.keywords;
	}

	public static String setKeywords(WeShopShopHomeView view, String value)
	{
		view.keywords = value;
		return value;
	}

	public static boolean isFullReload(WeShopShopHomeView view)
	{
		return view.fullReload;
	}

	public static boolean setFullReload(WeShopShopHomeView view, boolean value)
	{
		view.fullReload = value;
		return value;
	}

	public static boolean isSearching(WeShopShopHomeView view)
	{
		return view.searching;
	}

	public static boolean setSearching(WeShopShopHomeView view, boolean value)
	{
		view.searching = value;
		return value;
	}

	public static boolean setSearchExpanded(WeShopShopHomeView view, boolean value)
	{
		view.searchExpanded = value;
		return value;
	}
}

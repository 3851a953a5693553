/*
 * Shows a paged list of nearby shops with a district picker and keyword search, and keeps all
 * paging, search and load state in private fields that the separate listener and task classes read
 * and write through the static accessors below. The constructor inflates the layout and wires the
 * search box, scroll handling and item clicks. showFirstPage must then be called with the first
 * loaded result: it fills the district popup and the shop list and runs the success task directly
 * on the calling thread. notifyLoaded, documented for a background thread, instead posts that same
 * success task to the view's handler.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.AroundCityAdapter;
import unnamed.AroundCityItemClickListener;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadSuccessTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundSearchEditorActionListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.CityItem;
import unnamed.ListScrollForwarder;
import unnamed.ShopDetail;
import unnamed.ShopListResult;

/**
 * 附近门店: 每页10家, 近的在前; 选择地区, 按关键字搜索, 滚到最后载入下一页, 点击一家打开它的详情
 */
public class WeShopAroundView extends LinearLayout
{
	/**
	 * Looked up once in the constructor from the context's input method service. It is public,
	 * while the rest of the state goes through static accessors.
	 */
	public InputMethodManager inputManager;
	/**
	 * Static, so all instances share it. Each showFirstPage call replaces it, and getCityPopup and
	 * the label's click handler use whichever popup was created last.
	 */
	private static PopupWindow cityPopup;      // 选择地区
	private BaseActivity activity;
	private ActionItem action;
	/**
	 * new Handler() binds to the looper of the thread that constructs the view, which for a view
	 * is normally the UI thread; notifyLoaded posts to it.
	 */
	private Handler handler = new Handler();
	private TextView cityLabel;
	private ImageView searchIcon;
	private EditText searchInput;
	private ListView listView;
	/**
	 * The same instance is handed to the ListScrollForwarder in the constructor, so the scroll
	 * forwarder and this view see one shared object.
	 */
	private AdapterData adapterData = new AdapterData();
	private AroundShopAdapter adapter;
	/**
	 * showFirstPage appends to this list with addAll and does not clear it first.
	 */
	private ArrayList<CityItem> cities = new ArrayList<CityItem>();
	private CityItem city;                     // 所选地区, null为全部
	/**
	 * Loaded shops accumulate here page after page; showFirstPage adds the first page's items.
	 */
	private ArrayList<ShopDetail> shops = new ArrayList<ShopDetail>();
	private ShopListResult response;
	private String keyword = "";
	/**
	 * Page numbers start at 1 and are advanced only by nextPage; that method does not compare the
	 * page with pageCount.
	 */
	private int page = 1;
	private int pageCount;
	/**
	 * Starts at -1, before any list position.
	 */
	private int lastItem = -1;
	private boolean loading;
	private boolean refresh = true;
	/**
	 * A single Runnable is created per view and reused; getLoadTask hands out this same instance
	 * each time.
	 */
	private Runnable loadTask = new AroundLoadTask(this);

	public WeShopAroundView(Context context)
	{
		super(context);
		// The orientation is set before inflating, so the inflated children are stacked vertically
		// inside this LinearLayout.
		setOrientation(VERTICAL);
		// Inflating with this as the root attaches the layout's children directly to this view,
		// which is why the findViewById calls below find them.
		View.inflate(context, R.layout.around, this);
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		cityLabel = (TextView) findViewById(R.id.around_city);
		searchIcon = (ImageView) findViewById(R.id.around_search_icon);
		searchInput = (EditText) findViewById(R.id.around_search);
		listView = (ListView) findViewById(R.id.around_list);
		searchInput.setOnClickListener(new AroundSearchClickListener(this));
		searchInput.setOnEditorActionListener(new AroundSearchEditorActionListener(this));
		searchInput.addTextChangedListener(new AroundSearchTextWatcher(this));
		// The scroll listener is wrapped together with adapterData, so scroll events reach
		// AroundScrollListener through the forwarder.
		listView.setOnScrollListener(new ListScrollForwarder(new AroundScrollListener(this), adapterData));
		listView.setOnItemClickListener(new AroundItemClickListener(this));
	}

	/**
	 * 显示载入的第一页
	 * 
	 * @param districtList
	 *            第一项为所选地区, 空为全部
	 */
	public void showFirstPage(BaseActivity activity, ArrayList districtList, ActionItem action, ShopListResult result)
	{
		this.activity = activity;
		this.action = action;
		// The districts from the first result feed the popup's adapter below.
		cities.addAll(result.districts);
		// The raw list is not type-checked: if it is not empty, its first element is cast to
		// CityItem. An empty list leaves city null, meaning all districts.
		city = districtList.isEmpty() ? null : (CityItem) districtList.get(0);
		cityLabel.setText(city == null ? activity.getString(R.string.around_all) : city.name);
		ListView cityList = new ListView(activity);
		cityList.setAdapter(new AroundCityAdapter(this, activity, cities));
		cityList.setOnItemClickListener(new AroundCityItemClickListener(this));
		// The fourth argument makes the popup focusable. It wraps the district list at its content
		// size.
		cityPopup = new PopupWindow(cityList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		cityLabel.setOnClickListener(new OnClickListener() {
			public void onClick(View label)
			{
				// This reads the static field when the click happens, so it shows the most
				// recently created popup.
				cityPopup.showAsDropDown(label);
			}
		});
		// The response and the first page of shops are stored before the success task runs,
		// because that task is run synchronously on this thread and not through the handler.
		response = result;
		shops.addAll(result.items);
		new AroundLoadSuccessTask(this).run();
	}

	/**
	 * 一页载入后 (后台线程): 显示它
	 */
	public static void notifyLoaded(WeShopAroundView view)
	{
		// A new success task is posted for each call, so the list update runs on the handler's
		// thread and not on the caller's.
		view.handler.post(new AroundLoadSuccessTask(view));
	}

	public static void showMessage(WeShopAroundView view, Context context, String message)
	{
		// The dialog's OK button gets a listener bound to this view. The dialog is built with the
		// context that is passed in, not with the view's own context.
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new AroundDialogDismissListener(view)).show();
	}

	public static PopupWindow getCityPopup()
	{
		return cityPopup;
	}

	/**
	 * The static accessors from here on take the view as an argument and expose its private fields
	 * to the listener and task classes. Each setter returns the value it stored.
	 */
	public static Handler getHandler(WeShopAroundView view)
	{
		return view.handler;
	}

	public static BaseActivity getActivity(WeShopAroundView view)
	{
		return view.activity;
	}

	public static ActionItem getAction(WeShopAroundView view)
	{
		return view.action;
	}

	public static TextView getCityLabel(WeShopAroundView view)
	{
		return view.cityLabel;
	}

	public static ImageView getSearchIcon(WeShopAroundView view)
	{
		return view.searchIcon;
	}

	public static EditText getSearchInput(WeShopAroundView view)
	{
		return view.searchInput;
	}

	public static ListView getListView(WeShopAroundView view)
	{
		return view.listView;
	}

	public static AdapterData getAdapterData(WeShopAroundView view)
	{
		return view.adapterData;
	}

	public static AroundShopAdapter getAdapter(WeShopAroundView view)
	{
		return view.adapter;
	}

	public static AroundShopAdapter setAdapter(WeShopAroundView view, AroundShopAdapter value)
	{
		view.adapter = value;
		return value;
	}

	public static ArrayList<CityItem> getCities(WeShopAroundView view)
	{
		return view.cities;
	}

	public static CityItem getCity(WeShopAroundView view)
	{
		return view.city;
	}

	public static CityItem setCity(WeShopAroundView view, CityItem value)
	{
		view.city = value;
		return value;
	}

	public static ArrayList<ShopDetail> getShops(WeShopAroundView view)
	{
		return view.shops;
	}

	public static ShopListResult getResponse(WeShopAroundView view)
	{
		return view.response;
	}

	public static ShopListResult setResponse(WeShopAroundView view, ShopListResult value)
	{
		view.response = value;
		return value;
	}

	public static String getKeyword(WeShopAroundView view)
	{
		return view.keyword;
	}

	public static String setKeyword(WeShopAroundView view, String value)
	{
		view.keyword = value;
		return value;
	}

	public static int getPage(WeShopAroundView view)
	{
		return view.page;
	}

	public static int setPage(WeShopAroundView view, int value)
	{
		view.page = value;
		return value;
	}

	public static void nextPage(WeShopAroundView view)
	{
		// The page number is raised by one with no upper bound; any check against pageCount is
		// left to the caller.
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view)
	{
		return view.pageCount;
	}

	public static int setPageCount(WeShopAroundView view, int value)
	{
		view.pageCount = value;
		return value;
	}

	public static int getLastItem(WeShopAroundView view)
	{
		return view.lastItem;
	}

	public static int setLastItem(WeShopAroundView view, int value)
	{
		view.lastItem = value;
		return value;
	}

	public static boolean isLoading(WeShopAroundView view)
	{
		return view.loading;
	}

	public static boolean setLoading(WeShopAroundView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static boolean setRefresh(WeShopAroundView view, boolean value)
	{
		view.refresh = value;
		return value;
	}

	public static Runnable getLoadTask(WeShopAroundView view)
	{
		return view.loadTask;
	}
}

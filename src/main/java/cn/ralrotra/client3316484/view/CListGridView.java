/*
 * Shows a grid of items for one action item, each cell a third of the screen width wide, with a
 * drop-down list above it whose chosen entry reloads the grid with that entry's parameter. bind
 * and selectActionItem both show the progress dialog and start loadTask on a new thread.
 * postResult moves the grid update back onto the handler's thread. page, reload, extraParam and
 * request.photoId form the request state, and they are set before each thread starts. The static
 * accessors expose this state to the load task and listeners built with this view, and
 * handleResult turns a failed load into a dialog of choices.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.GridChoiceClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ListRequest;
import unnamed.LoadingDialog;
import unnamed.PhotoItem;
import unnamed.TextListAdapter;
import unnamed.TopicItem;
import unnamed.TopicListResult;

/**
 * 图片网格: 专题的图片, 点击打开专题; 或图片, 点击显示该图片的图片. 上方的下拉列表选择功能项 (如排序) 后重新载入
 */
public class CListGridView extends FrameLayout
{
	private BaseActivity activity;
	private ListRequest request;
	private String extraParam = "";      // 所选功能项的参数
	/**
	 * Page to request next. It is put back to 1 whenever an action item is selected.
	 */
	private int page = 1;
	private boolean loading;
	private boolean hasMore;
	private boolean reload;              // 载入的结果替换已显示的
	private TopicListResult result;
	private ArrayList<TopicItem> topicItems = new ArrayList<TopicItem>();
	private ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
	private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	/**
	 * Position of the chosen entry in actionItems, or -1 while none is chosen. indexOf also yields
	 * -1 when the item is not in the current list.
	 */
	private int selectedIndex = -1;
	/**
	 * Set in bind to screenWidth / 3, for example 1080 / 3 = 360 pixels.
	 */
	private int productHeight;           // 格子的边长
	/**
	 * Bound to the looper of the thread that constructs the view, so runnables posted from the
	 * load thread run there.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private GridView gridView;
	private TextView actionButton;       // 下拉列表的按钮, 显示所选的功能项
	private ListView actionList;
	/**
	 * One instance per view, reused by every load: each new Thread runs this same runnable.
	 */
	private Runnable loadTask = new GridLoadTask(this);

	public CListGridView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.list_grid, this);
		gridView = (GridView) findViewById(R.id.list_grid);
		actionButton = (TextView) findViewById(R.id.list_grid_action);
		actionList = (ListView) findViewById(R.id.list_grid_actions);
		// The action button only toggles the drop-down list between shown and gone. Choosing an
		// entry is handled elsewhere.
		actionButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				actionList.setVisibility(actionList.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
	}

	/**
	 * 载入功能项的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		request = new ListRequest(item.url, item.actionParam);
		// Grid cells are square, so this one value serves as both width and height.
		productHeight = activity.screenWidth / 3;
		// The dialog is created here, so bind must run before selectActionItem or handleResult,
		// which both use it.
		progressDialog = LoadingDialog.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/**
	 * 未载入成功: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void handleResult(BaseActivity activity, ActionResult result)
	{
		// Marks the load as finished and closes the dialog before the user is asked what to do
		// next.
		setLoading(this, false);
		progressDialog.dismiss();
		// One row per offered item, plus a trailing reload row when the result is not fully
		// loaded. For example, 2 items with loaded false give 3 rows, and the reload text sits at
		// index 2.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		// The listener receives the result and the same rows array, so a tapped position can be
		// matched against them.
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new GridChoiceClickListener(this, result, activity, rows)).show();
	}

	/**
	 * 显示可选的功能项
	 */
	public void showActions(ArrayList<ActionItem> actions)
	{
		actionItems = actions;
		actionList.setAdapter(new TextListAdapter(this, actions));
		// The button is hidden when there are no entries. Its label is the chosen entry's name
		// only while selectedIndex still fits the new list. For example, index 3 with a 2-entry
		// list falls back to the generic label.
		actionButton.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
		actionButton.setText(selectedIndex < 0 || selectedIndex >= actions.size() ? activity.getString(R.string.list_actions) : actions.get(selectedIndex).name);
	}

	/**
	 * 选中功能项: 以它的参数从第一页重新载入专题
	 */
	public static void selectActionItem(CListGridView view, ActionItem item)
	{
		// All request state is reset before the thread starts, because the load task reads it from
		// the new thread. reload set to true makes the first page replace what is shown.
		view.selectedIndex = view.actionItems.indexOf(item);
		view.extraParam = item.actionParam;
		view.request.photoId = "";
		view.page = 1;
		view.reload = true;
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static void dismissActions(CListGridView view)
	{
		view.actionList.setVisibility(GONE);
	}

	/**
	 * 显示载入的结果 (后台线程调用)
	 */
	public static void postResult(CListGridView view)
	{
		// Called from the background thread. Posting keeps the grid update on the handler's
		// thread.
		view.handler.post(new GridRefreshTask(view));
	}

	public static BaseActivity getActivity(CListGridView view)
	{
		return view.activity;
	}

	public static ListRequest getRequest(CListGridView view)
	{
		return view.request;
	}

	public static String getExtraParam(CListGridView view)
	{
		return view.extraParam;
	}

	public static int getPage(CListGridView view)
	{
		return view.page;
	}

	/**
	 * Setters here return the stored value, so callers can assign and test in one expression.
	 */
	public static int setPage(CListGridView view, int value)
	{
		view.page = value;
		return value;
	}

	public static boolean setLoading(CListGridView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static boolean setHasMore(CListGridView view, boolean value)
	{
		view.hasMore = value;
		return value;
	}

	public static boolean isReload(CListGridView view)
	{
		return view.reload;
	}

	public static boolean setReload(CListGridView view, boolean value)
	{
		view.reload = value;
		return value;
	}

	public static TopicListResult getResult(CListGridView view)
	{
		return view.result;
	}

	public static TopicListResult setTopicListResult(CListGridView view, TopicListResult value)
	{
		view.result = value;
		return value;
	}

	public static ArrayList<TopicItem> getTopicItems(CListGridView view)
	{
		return view.topicItems;
	}

	public static ArrayList<PhotoItem> getPhotoItems(CListGridView view)
	{
		return view.photoItems;
	}

	public static ArrayList<ActionItem> setActionItems(CListGridView view, ArrayList<ActionItem> value)
	{
		view.actionItems = value;
		return value;
	}

	public static int getSelectedIndex(CListGridView view)
	{
		return view.selectedIndex;
	}

	public static int getProductHeight(CListGridView view)
	{
		return view.productHeight;
	}

	public static Handler getHandler(CListGridView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CListGridView view)
	{
		return view.progressDialog;
	}

	public static GridView getGridView(CListGridView view)
	{
		return view.gridView;
	}

	public static Runnable getLoadTask(CListGridView view)
	{
		return view.loadTask;
	}
}

/*
 * Shows a paged comment list in an XListView: either one product's comments (type 14) or the
 * user's own (type 222), with a bar for posting, replying and showing only one's own comments. The
 * constructor only sets the orientation. bind must be called once before anything else, because it
 * inflates the layout, builds the adapter, registers two activity callbacks and starts the first
 * load. Each load runs on a new thread. onLoadFinished, meant for that thread, posts the append
 * step and then the reset of the refreshing flag to the main-looper handler, so they run in that
 * order. loadComments works out the page number from the refreshing flag and the success of the
 * last result.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.XListView;
import unnamed.ReloadCallback;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AdapterData;
import unnamed.CommentAdapter;
import unnamed.ItemComment;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListMoreLoader;
import unnamed.CommentListResponse;
import unnamed.CommentListResultListener;
import unnamed.CommentLoadRunnable;
import unnamed.CommentAppendRunnable;
import unnamed.CommentPostTask;
import unnamed.CommentRefreshRunnable;
import unnamed.LoadingDialog;
import unnamed.UrlConfig;

/**
 * 评论列表: 商品的全部评论 (种类14, "&ItemID=..&ShopID=..": 只看自己的, 发表, 回复, 删除自己的, 评论者的主页)
 * 或我的评论 (种类222: 赞). 每页20条, 点击页脚载入下一页, 菜单中的刷新从第一页起重新载入.
 * 状态在私有字段中, 各监听器经下面的静态方法读写
 */
public class WeShopCommentListView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem action;
	private String baseUrl;                  // 全部评论的地址, 只看自己的时加上"&self=1"
	private AdapterData adapterData = new AdapterData();
	/**
	 * This handler is tied to the main looper whatever thread builds the view, so anything the
	 * load threads post here runs on the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private XListView listView;
	private ArrayList<ItemComment> commentList = new ArrayList<ItemComment>();
	private CommentAdapter commentAdapter;
	private CommentListResponse loadResult;  // 最近载入的一页
	/**
	 * Page numbers start at 1 and are set by loadComments, reloadComments and setPage.
	 */
	private int page = 1;
	/**
	 * Set through setLastPage by the classes that handle loading.
	 */
	private int lastPage;
	private boolean loading;
	private boolean refreshing;              // 载入的第一页换掉列表
	private boolean selfOnly;
	private ImageView filterButton;
	private EditText commentInput;
	private String replyPrefix;              // 回复时输入框开头的"@名字:"
	/**
	 * The id of the comment being answered, set together with replyPrefix and replyUserId.
	 */
	private long replyCommentId;
	private long replyUserId;

	public WeShopCommentListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 载入功能项的第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		action = item;
		// If the url is empty, a default url is built and written back into the passed item, so
		// later reads of item.url see it too. For example, with actionParam "&ItemID=3&ShopID=4"
		// the url becomes "/weshop/item/WsCommentList.<ext>?&ItemID=3&ShopID=4", where <ext> is
		// UrlConfig.pageExtension.
		if (item.url.equals(""))
			item.url = "/weshop/item/WsCommentList." + UrlConfig.pageExtension + "?" + item.actionParam;
		// baseUrl is copied only after the default is filled in, so it never keeps the empty url.
		baseUrl = item.url;
		// Inflating with this as the root attaches the layout's children to this view, which the
		// findViewById calls below rely on.
		LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list, this);
		loadingDialog = LoadingDialog.create(activity);
		listView = (XListView) findViewById(R.id.comment_list);
		// The XListView asks this loader for the next page when more is requested.
		listView.setLoadMoreListener(new CommentListMoreLoader(this));
		// 没有评论时发表的评论也由适配器显示
		listView.setAdapter(commentAdapter = new CommentAdapter(this, activity, adapterData, commentList));
		filterButton = (ImageView) findViewById(R.id.comment_list_filter);
		commentInput = (EditText) findViewById(R.id.comment_list_input);
		// 我的评论没有发表与只看自己的
		findViewById(R.id.comment_list_bar).setVisibility(item.actionType == 222 ? GONE : VISIBLE);
		// The loading dialog is shown on the UI thread before the load thread starts.
		findViewById(R.id.comment_list_self).setOnClickListener(v -> {
			loadingDialog.show();
			new Thread(new CommentListLoadTask(this)).start();
		});
		// Sending a comment starts CommentPostTask on a new thread, without showing the loading
		// dialog.
		findViewById(R.id.comment_list_send).setOnClickListener(v -> new Thread(new CommentPostTask(this)).start());
		// The reload callback sets refreshing first, so the loads that follow restart at page 1
		// and replace the list instead of appending to it.
		activity.addCallback((ReloadCallback) () -> {
			refreshing = true;
			uiHandler.post(new CommentListRefreshTask(this));
		});
		activity.addCallback(new CommentListResultListener(this));
		// On the first call loadResult is still null, so this loads page 1.
		loadComments(this);
	}

	/**
	 * 在后台载入一页: 刷新时第一页, 上一页载入了时下一页, 未载入成功的一页再载入
	 */
	public static void loadComments(WeShopCommentListView view)
	{
		// If refreshing is set or nothing has been loaded yet, loading starts again at page 1.
		if (view.refreshing || view.loadResult == null)
			view.page = 1;
		else if (view.loadResult.status.success)
			view.page++;
		new Thread(new CommentLoadRunnable(view)).start();
	}

	/**
	 * 打开的页面发表了评论后: 在后台重新载入第一页
	 */
	public static void reloadComments(WeShopCommentListView view)
	{
		// The page is reset to 1 here without setting refreshing.
		view.page = 1;
		new Thread(new CommentRefreshRunnable(view)).start();
	}

	/**
	 * 载入的一页交给列表 (后台线程调用)
	 */
	public static void onLoadFinished(WeShopCommentListView view)
	{
		// The append task is posted before the flag reset, and the handler runs tasks in posting
		// order. refreshing therefore stays true while the append step runs, so it can replace the
		// list instead of adding to it.
		view.uiHandler.post(new CommentAppendRunnable(view));
		view.uiHandler.post(() -> view.refreshing = false);
	}

	public static void showToast(WeShopCommentListView view, BaseActivity activity, String message)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(WeShopCommentListView view, BaseActivity activity, String message)
	{
		ActionRouter.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopCommentListView view)
	{
		return view.activity;
	}

	public static ActionItem getAction(WeShopCommentListView view)
	{
		return view.action;
	}

	public static String getBaseUrl(WeShopCommentListView view)
	{
		return view.baseUrl;
	}

	public static AdapterData getAdapterData(WeShopCommentListView view)
	{
		return view.adapterData;
	}

	public static Handler getUiHandler(WeShopCommentListView view)
	{
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopCommentListView view)
	{
		return view.loadingDialog;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view)
	{
		// The input method manager is looked up from the view's context on each call rather than
		// cached.
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static XListView getListView(WeShopCommentListView view)
	{
		return view.listView;
	}

	public static ArrayList<ItemComment> getCommentList(WeShopCommentListView view)
	{
		return view.commentList;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view)
	{
		return view.commentAdapter;
	}

	public static CommentAdapter setCommentAdapter(WeShopCommentListView view, CommentAdapter value)
	{
		view.commentAdapter = value;
		return value;
	}

	public static CommentListResponse getLoadResult(WeShopCommentListView view)
	{
		return view.loadResult;
	}

	public static CommentListResponse setLoadResult(WeShopCommentListView view, CommentListResponse value)
	{
		view.loadResult = value;
		return value;
	}

	public static int getPage(WeShopCommentListView view)
	{
		return view.page;
	}

	public static int setPage(WeShopCommentListView view, int value)
	{
		view.page = value;
		return value;
	}

	public static int getLastPage(WeShopCommentListView view)
	{
		return view.lastPage;
	}

	public static int setLastPage(WeShopCommentListView view, int value)
	{
		view.lastPage = value;
		return value;
	}

	public static boolean setLoading(WeShopCommentListView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static boolean isRefreshing(WeShopCommentListView view)
	{
		return view.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView view)
	{
		return view.selfOnly;
	}

	public static boolean setSelfOnly(WeShopCommentListView view, boolean value)
	{
		view.selfOnly = value;
		return value;
	}

	public static ImageView getFilterButton(WeShopCommentListView view)
	{
		return view.filterButton;
	}

	public static EditText getCommentInput(WeShopCommentListView view)
	{
		return view.commentInput;
	}

	public static String getReplyPrefix(WeShopCommentListView view)
	{
		return view.replyPrefix;
	}

	public static String setReplyPrefix(WeShopCommentListView view, String value)
	{
		view.replyPrefix = value;
		return value;
	}

	public static long getReplyCommentId(WeShopCommentListView view)
	{
		return view.replyCommentId;
	}

	public static long setReplyCommentId(WeShopCommentListView view, long value)
	{
		view.replyCommentId = value;
		return value;
	}

	public static long getReplyUserId(WeShopCommentListView view)
	{
		return view.replyUserId;
	}

	public static long setReplyUserId(WeShopCommentListView view, long value)
	{
		view.replyUserId = value;
		return value;
	}
}

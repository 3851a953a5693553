/*
 * Shows one paged conversation. Its pages load on a background thread and are shown through posts
 * to the UI thread. bind builds the request from the item's action parameter, registers result
 * callbacks with the activity and starts the shared loader Runnable on a new thread. For each page
 * the loader side calls applyResponse and then finishLoading, which records the page as loaded and
 * posts a HistoryUpdater. beginLoading and resetLoad both derive the next page from loadedPage.
 * The static accessors give the listener and loader classes reach into private state that is
 * shared between the UI thread and loader threads.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.HistoryListDismissListener;
import unnamed.HistoryAdapter;
import unnamed.MessageSendListener;
import unnamed.HistoryResultListener;
import unnamed.HistoryScrollListener;
import unnamed.HistoryUpdater;
import unnamed.MessageHistoryLoader;
import unnamed.MessageListResult;
import unnamed.MessageRequest;
import unnamed.NoOpClickListener;
import unnamed.ResultCloseCallback;
import unnamed.ZoomItem;

/**
 * 与一个用户的对话 (功能项参数"&toUID="): 每页10条, 最新的在下方, 滚到顶端时载入更早的一页; 输入栏发送消息;
 * 点击消息中的图片放大显示. 离开时页面结果为60235, 最新消息列表因此重新载入
 */
public class WeShopMessageHistroyListView extends FrameLayout
{
	public HistoryAdapter adapter;

	private BaseActivity activity;
	private MessageRequest requestInfo;
	/**
	 * Bound to the Looper of the thread that constructs the view, so every post from the loader
	 * runs there; the view must be built on a thread with a Looper, in practice the UI thread.
	 */
	private Handler uiHandler = new Handler();
	private ListView listView;
	private MySendMessage messageInput;
	private ArrayList messageList = new ArrayList();     // HistoryMessage, 最早的在上
	private MessageListResult response;
	/**
	 * Starts at 1 while loadedPage is 0, so the first load started by bind asks for page 1.
	 */
	private int page = 1;              // 正在载入或已载入的一页
	/**
	 * Set only by finishLoading, so a failed load leaves it unchanged: after pages 1 and 2 load, a
	 * failed page 3 gives page 3 again on resetLoad.
	 */
	private int loadedPage;            // 已载入的最后一页
	private int totalPages;
	private boolean loading;
	private String firstTime;
	private String lastTime;           // 最新一条消息的时间
	/**
	 * SimpleDateFormat keeps internal state and is not thread-safe, so callers of getCurrentTime
	 * and getTimeFormat on different threads must not use it at the same time.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Copy-on-write so a loader thread can append a page's images while the UI thread iterates;
	 * each iterator sees a snapshot.
	 */
	private List<ZoomItem> zoomItems = new CopyOnWriteArrayList<ZoomItem>();
	/**
	 * One Runnable instance serves every page load; each load starts it on a new Thread.
	 */
	private Runnable loader = new MessageHistoryLoader(this);
	private View zoomPanel;
	private ImageView zoomImage;
	private TextView zoomName;
	private TextView zoomTime;
	private View zoomClose;
	private View arrowView;

	public WeShopMessageHistroyListView(Context context)
	{
		super(context);
		View.inflate(context, R.layout.weshop_message_history, this);
		listView = (ListView) findViewById(R.id.message_list);
		messageInput = (MySendMessage) findViewById(R.id.message_input);
		zoomPanel = findViewById(R.id.zoom_panel);
		zoomImage = (ImageView) findViewById(R.id.zoom_image);
		zoomName = (TextView) findViewById(R.id.zoom_name);
		zoomTime = (TextView) findViewById(R.id.zoom_time);
		zoomClose = findViewById(R.id.zoom_close);
		arrowView = findViewById(R.id.zoom_arrow);
		// 放大图盖住的列表不响应点击
		zoomPanel.setOnClickListener(new NoOpClickListener(this));
		listView.setOnScrollListener(new HistoryScrollListener(this));
		messageInput.setSendListener(new MessageSendListener(this));
	}

	/**
	 * 载入第一页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// Built once per bind; later page loads reach the same request through getRequestInfo.
		requestInfo = new MessageRequest(item.actionParam);
		// 无论怎样离开, 打开本页的最新消息列表都得到结果60235
		new ResultCloseCallback(this).onConfirm();
		activity.addCallback(new HistoryResultListener(this));
		// page is still 1 here, so this starts the first page load.
		new Thread(loader).start();
	}

	/**
	 * 载入的一页 (后台线程): 它的图片可放大; 服务器上的未读消息数给首页的图标
	 */
	public static void applyResponse(WeShopMessageHistroyListView view, MessageListResult response)
	{
		view.response = response;
		// Images are appended and never cleared in this class, so zoomItems grows with every
		// loaded page, including pages whose state reports failure.
		view.zoomItems.addAll(response.images);
		// On failure the badge keeps its previous count.
		if (response.pageState.success)
			MyApplication.badgeCount = response.unreadCount;
	}

	/**
	 * 载入成功 (后台线程): 显示这一页
	 */
	public static void finishLoading(WeShopMessageHistroyListView view)
	{
		// The page is recorded before the post, so a later beginLoading asks for the page after
		// it.
		view.loadedPage = view.page;
		view.uiHandler.post(new HistoryUpdater(view));
	}

	/**
	 * 开始载入更早的一页
	 */
	public static void beginLoading(WeShopMessageHistroyListView view)
	{
		view.loading = true;
		// Derived from loadedPage rather than page, so a load that failed asks for the same page
		// again.
		view.page = view.loadedPage + 1;
	}

	/**
	 * 重新载入: 已载入的之后的一页, 包括未载入成功的一页
	 */
	public static void resetLoad(WeShopMessageHistroyListView view)
	{
		view.page = view.loadedPage + 1;
	}

	/**
	 * 载入未成功: 提示服务器的信息
	 */
	public static void showLoadFailure(WeShopMessageHistroyListView view, Context context, String message)
	{
		// Cleared before the dialog so a new load can begin after this one failed.
		view.loading = false;
		showMessage(view, context, message);
	}

	public static void showError(WeShopMessageHistroyListView view, Context context, String message)
	{
		// A null server message falls back to the generic fetch-failed text.
		showMessage(view, context, message == null ? context.getString(R.string.text_common_fetch_failed) : message);
	}

	public static void showMessage(WeShopMessageHistroyListView view, Context context, String message)
	{
		// Showing an AlertDialog requires the UI thread, so this must not be called directly from
		// a loader thread.
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new HistoryListDismissListener(view)).show();
	}

	/**
	 * 现在的时间, 按getTimeFormat
	 */
	public static String getCurrentTime(WeShopMessageHistroyListView view)
	{
		// Formats the current moment with the shared pattern: year-month-day and 24-hour time to
		// the second.
		return view.timeFormat.format(new Date());
	}

	public static SimpleDateFormat getTimeFormat(WeShopMessageHistroyListView view)
	{
		return view.timeFormat;
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view)
	{
		return view.activity;
	}

	public static MessageRequest getRequestInfo(WeShopMessageHistroyListView view)
	{
		return view.requestInfo;
	}

	public static Handler getUiHandler(WeShopMessageHistroyListView view)
	{
		return view.uiHandler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view)
	{
		return view.listView;
	}

	public static MySendMessage getMessageInput(WeShopMessageHistroyListView view)
	{
		return view.messageInput;
	}

	public static ArrayList getMessageList(WeShopMessageHistroyListView view)
	{
		return view.messageList;
	}

	public static MessageListResult getResponse(WeShopMessageHistroyListView view)
	{
		return view.response;
	}

	public static int getPage(WeShopMessageHistroyListView view)
	{
		return view.page;
	}

	public static int getTotalPages(WeShopMessageHistroyListView view)
	{
		return view.totalPages;
	}

	public static int setTotalPages(WeShopMessageHistroyListView view, int value)
	{
		// Each setter returns the value it stores, so a caller can assign and use it in one
		// expression.
		view.totalPages = value;
		return value;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view)
	{
		return view.loading;
	}

	public static boolean setLoading(WeShopMessageHistroyListView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static String setFirstTime(WeShopMessageHistroyListView view, String value)
	{
		view.firstTime = value;
		return value;
	}

	public static String getLastTime(WeShopMessageHistroyListView view)
	{
		return view.lastTime;
	}

	public static String setLastTime(WeShopMessageHistroyListView view, String value)
	{
		view.lastTime = value;
		return value;
	}

	public static Runnable getLoader(WeShopMessageHistroyListView view)
	{
		return view.loader;
	}

	public static List<ZoomItem> getZoomItems(WeShopMessageHistroyListView view)
	{
		return view.zoomItems;
	}

	public static View getZoomPanel(WeShopMessageHistroyListView view)
	{
		return view.zoomPanel;
	}

	public static ImageView getZoomImage(WeShopMessageHistroyListView view)
	{
		return view.zoomImage;
	}

	public static TextView getZoomName(WeShopMessageHistroyListView view)
	{
		return view.zoomName;
	}

	public static TextView getZoomTime(WeShopMessageHistroyListView view)
	{
		return view.zoomTime;
	}

	public static View getZoomClose(WeShopMessageHistroyListView view)
	{
		return view.zoomClose;
	}

	public static View getArrowView(WeShopMessageHistroyListView view)
	{
		return view.arrowView;
	}
}

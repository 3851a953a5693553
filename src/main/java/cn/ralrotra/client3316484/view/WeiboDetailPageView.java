/*
 * Inflates a detail layout and caches its views, then loads one post for an ActionItem. bind()
 * stores the activity and item, creates the loading dialog, registers two activity callbacks and
 * calls loadPage(). loadPage() shows the dialog and runs HtmlLoadRunnable on a new thread.
 * showContent() parses the JSON on the calling thread, then posts a reset of both list adapters
 * and page counters followed by DetailPageUpdater. handleResult() turns an unsuccessful load into
 * a dialog of choices. Other classes read and write the view's state through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ContentPart;
import unnamed.ContentShowInfo;
import unnamed.DetailListAdapter;
import unnamed.DetailPageUpdater;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadingDialog;
import unnamed.WeiboDetailCallback;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailLoadCallback;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailMenuClickListener;
import unnamed.WeiboDetailResult;

/**
 * 动态: 作者, 内容, 图片或转发的动态, 点评, 群组, 分享; 下方的标签切换赞 (1) 与评论 (2) 的列表, 列表末行载入下一页
 */
public class WeiboDetailPageView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private ContentShowInfo response;
	private WeiboDetailResult detail;    // 最近载入的赞或评论的一页
	/**
	 * Cleared by handleResult(). Other code sets it through setLoading().
	 */
	private boolean loading;
	private Handler handler = new Handler();
	/**
	 * Created in bind(), so loadPage() and handleResult() need bind() to have run.
	 */
	private LoadingDialog progressDialog;
	/**
	 * A single Runnable instance, reused by every loadPage() call.
	 */
	private Runnable loadRunnable = new HtmlLoadRunnable(this);
	/**
	 * Exposed through getLoadMoreTask(); this class never runs it.
	 */
	private Runnable loadMoreTask = new WeiboDetailLoader(this);
	/**
	 * Set to null in showContent() so each new post starts with fresh like and comment lists.
	 */
	private DetailListAdapter likeAdapter;
	private DetailListAdapter commentAdapter;
	/**
	 * Starts on tab 1, the like list according to the class comment.
	 */
	private byte currentTab = 1;
	private int firstTabPage = 2;        // 下次载入的赞的页码
	private int secondTabPage = 2;       // 下次载入的评论的页码
	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private ImageView imageView;
	private View forwardedLayout;
	private TextView forwardedNameView;
	private TextView forwardedContentView;
	private ImageView forwardedImageView;
	private TextView forwardedLikeCountView;
	private TextView forwardedCommentCountView;
	private TextView subtitleView;
	private View reviewButton;
	private View groupButton;
	private View shareButton;
	private TextView likeTabView;
	private TextView commentTabView;
	private ListView listView;

	public WeiboDetailPageView(Context context)
	{
		super(context);
		// Inflates into this FrameLayout. Each ID below must exist in that layout, or findViewById
		// returns null.
		inflate(context, R.layout.weibo_detail, this);
		avatarView = (ImageView) findViewById(R.id.weibo_avatar);
		nameView = (TextView) findViewById(R.id.weibo_name);
		contentView = (TextView) findViewById(R.id.weibo_content);
		imageView = (ImageView) findViewById(R.id.weibo_image);
		forwardedLayout = findViewById(R.id.weibo_forwarded);
		forwardedNameView = (TextView) findViewById(R.id.weibo_forwarded_name);
		forwardedContentView = (TextView) findViewById(R.id.weibo_forwarded_content);
		forwardedImageView = (ImageView) findViewById(R.id.weibo_forwarded_image);
		forwardedLikeCountView = (TextView) findViewById(R.id.weibo_forwarded_likes);
		forwardedCommentCountView = (TextView) findViewById(R.id.weibo_forwarded_comments);
		subtitleView = (TextView) findViewById(R.id.weibo_subtitle);
		reviewButton = findViewById(R.id.weibo_review);
		groupButton = findViewById(R.id.weibo_group);
		shareButton = findViewById(R.id.weibo_share);
		likeTabView = (TextView) findViewById(R.id.weibo_like_tab);
		commentTabView = (TextView) findViewById(R.id.weibo_comment_tab);
		listView = (ListView) findViewById(R.id.weibo_list);
	}

	/**
	 * 载入功能项的动态
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		// The dialog is created before loadPage(), which shows it straight away.
		progressDialog = LoadingDialog.create(activity);
		// Each bind() registers both callbacks on the activity.
		activity.addCallback(new WeiboDetailLoadCallback(this));
		activity.addCallback(new WeiboDetailCallback(this));
		loadPage(this, activity);
	}

	/**
	 * 在后台线程中载入
	 */
	public static void loadPage(WeiboDetailPageView view, BaseActivity activity)
	{
		// The dialog is shown on the calling thread before the load thread starts.
		view.progressDialog.show();
		// Each call starts a new thread with the shared loadRunnable.
		new Thread(view.loadRunnable).start();
	}

	/**
	 * 载入的动态 (JSON) 交给DetailPageUpdater在界面线程中显示, 两个列表重新开始 (后台线程调用)
	 */
	public static void showContent(WeiboDetailPageView view, BaseActivity activity, String html) throws org.json.JSONException
	{
		// Parsing runs on the calling thread. A JSONException propagates before anything is
		// posted, so the view keeps its old state on bad input.
		WeiboDetailData data = new WeiboDetailData(new JSONObject(html));
		view.handler.post(new Runnable() {
			public void run()
			{
				// Adapters and both page counters are reset before DetailPageUpdater runs, so the
				// next page requested for either tab is 2.
				view.likeAdapter = null;
				view.commentAdapter = null;
				view.firstTabPage = view.secondTabPage = 2;
				// run() is called directly, so the update happens on the handler's thread and not
				// on a new thread.
				new DetailPageUpdater(view, data, activity).run();
			}
		});
	}

	/**
	 * 未载入成功: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void handleResult(BaseActivity activity, ActionResult result)
	{
		// The flag is cleared and the dialog dismissed before the choices are shown.
		loading = false;
		progressDialog.dismiss();
		// Example: three items and loaded=false give four rows, where row 3 is "reload". With
		// loaded=true there are just three rows.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		// The listener gets rows, so it can tell the reload row apart by position.
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new WeiboDetailMenuClickListener(this, result, activity, rows)).show();
	}

	/**
	 * 内容的各段文字
	 */
	public static void setContentText(WeiboDetailPageView view, ArrayList<ContentPart> parts, TextView textView)
	{
		// Parts are joined with no separator. An empty list gives empty text.
		StringBuilder text = new StringBuilder();
		for (ContentPart part : parts)
			text.append(part.text);
		textView.setText(text);
	}

	/**
	 * 列表在滚动的页面中: 高度为各行之和 (没有列表时不变)
	 */
	public void setListViewHeightBasedOnChildren(ListView list)
	{
		// Without an adapter the list keeps its current height.
		ListAdapter adapter = list.getAdapter();
		if (adapter == null)
			return;
		// n rows have n - 1 dividers, and max(0, …) keeps an empty list at 0. Example: four rows
		// with a 2 px divider start at 6.
		int height = list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Width is at most the list's current width (0 if it is not laid out yet). Height is
			// unspecified, so each row reports its natural height.
			row.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		// Writes the height straight into the existing LayoutParams, which must be non-null, then
		// asks for a new layout.
		list.getLayoutParams().height = height;
		list.requestLayout();
	}

	public static BaseActivity getActivity(WeiboDetailPageView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view)
	{
		return view.actionItem;
	}

	/**
	 * 动态的ID: 功能项的ActionID
	 */
	public static int getWeiboId(WeiboDetailPageView view)
	{
		// Throws if called before bind() sets actionItem.
		return view.actionItem.actionId;
	}

	public static ContentShowInfo getResponse(WeiboDetailPageView view)
	{
		return view.response;
	}

	public static ContentShowInfo setResponse(WeiboDetailPageView view, ContentShowInfo value)
	{
		view.response = value;
		return value;
	}

	public static WeiboDetailResult getDetail(WeiboDetailPageView view)
	{
		return view.detail;
	}

	public static WeiboDetailResult setDetail(WeiboDetailPageView view, WeiboDetailResult value)
	{
		view.detail = value;
		return value;
	}

	public static boolean isLoading(WeiboDetailPageView view)
	{
		return view.loading;
	}

	public static boolean setLoading(WeiboDetailPageView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static Handler getHandler(WeiboDetailPageView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view)
	{
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(WeiboDetailPageView view)
	{
		return view.loadRunnable;
	}

	public static Runnable getLoadMoreTask(WeiboDetailPageView view)
	{
		return view.loadMoreTask;
	}

	public static DetailListAdapter getLikeAdapter(WeiboDetailPageView view)
	{
		return view.likeAdapter;
	}

	public static DetailListAdapter setLikeAdapter(WeiboDetailPageView view, DetailListAdapter value)
	{
		view.likeAdapter = value;
		return value;
	}

	public static DetailListAdapter getCommentAdapter(WeiboDetailPageView view)
	{
		return view.commentAdapter;
	}

	public static DetailListAdapter setCommentAdapter(WeiboDetailPageView view, DetailListAdapter value)
	{
		view.commentAdapter = value;
		return value;
	}

	public static byte getCurrentTab(WeiboDetailPageView view)
	{
		return view.currentTab;
	}

	public static byte setCurrentTab(WeiboDetailPageView view, byte value)
	{
		view.currentTab = value;
		return value;
	}

	public static int getFirstTabPage(WeiboDetailPageView view)
	{
		return view.firstTabPage;
	}

	public static int setFirstTabPage(WeiboDetailPageView view, int value)
	{
		view.firstTabPage = value;
		return value;
	}

	public static int getSecondTabPage(WeiboDetailPageView view)
	{
		return view.secondTabPage;
	}

	public static int setSecondTabPage(WeiboDetailPageView view, int value)
	{
		view.secondTabPage = value;
		return value;
	}

	public static ImageView getAvatarView(WeiboDetailPageView view)
	{
		return view.avatarView;
	}

	public static TextView getNameView(WeiboDetailPageView view)
	{
		return view.nameView;
	}

	public static TextView getContentView(WeiboDetailPageView view)
	{
		return view.contentView;
	}

	public static ImageView getImageView(WeiboDetailPageView view)
	{
		return view.imageView;
	}

	public static View getForwardedLayout(WeiboDetailPageView view)
	{
		return view.forwardedLayout;
	}

	public static TextView getForwardedNameView(WeiboDetailPageView view)
	{
		return view.forwardedNameView;
	}

	public static TextView getForwardedContentView(WeiboDetailPageView view)
	{
		return view.forwardedContentView;
	}

	public static ImageView getForwardedImageView(WeiboDetailPageView view)
	{
		return view.forwardedImageView;
	}

	public static TextView getForwardedLikeCountView(WeiboDetailPageView view)
	{
		return view.forwardedLikeCountView;
	}

	public static TextView getForwardedCommentCountView(WeiboDetailPageView view)
	{
		return view.forwardedCommentCountView;
	}

	public static TextView getSubtitleView(WeiboDetailPageView view)
	{
		return view.subtitleView;
	}

	public static View getReviewButton(WeiboDetailPageView view)
	{
		return view.reviewButton;
	}

	public static View getGroupButton(WeiboDetailPageView view)
	{
		return view.groupButton;
	}

	public static View getShareButton(WeiboDetailPageView view)
	{
		return view.shareButton;
	}

	public static TextView getLikeTabView(WeiboDetailPageView view)
	{
		return view.likeTabView;
	}

	public static TextView getCommentTabView(WeiboDetailPageView view)
	{
		return view.commentTabView;
	}

	public static ListView getListView(WeiboDetailPageView view)
	{
		return view.listView;
	}
}

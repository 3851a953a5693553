/*
 * Loads one person's feed and shows it in a ListView. bind registers two callbacks and calls
 * loadDetail, which shows the progress dialog and runs reloadTask on a new thread. renderDetail
 * parses result.html as JSON and posts the title and a new FeedItemAdapter through handler.
 * handleResult covers a failed load with a choice dialog. Other classes read and set result and
 * loading through the static accessors, and result must be set before renderDetail runs.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ContentShowInfo;
import unnamed.FeedItem;
import unnamed.FeedItemAdapter;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloader;
import unnamed.ProfileMenuClickListener;

/**
 * 个人主页: 一个人的动态, 每项有头像, 名字, 内容, 图片或转发的动态, 时间; 点击一项打开它的动态
 */
public class PersonDetailPageView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem request;
	private ContentShowInfo result;
	private boolean loading;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Created by the field initialiser, so one instance serves every load.
	 */
	private Runnable reloadTask = new PersonDetailLoadTask(this);
	private ListView listView;

	public PersonDetailPageView(Context context)
	{
		super(context);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 载入功能项所指的人的主页
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		request = item;
		progressDialog = LoadingDialog.create(activity);
		activity.addCallback(new PersonDetailReloader(this));
		activity.addCallback(new PersonDetailRefreshCallback(this));
		loadDetail(this, activity);
	}

	/**
	 * 在后台线程中载入
	 */
	public static void loadDetail(PersonDetailPageView view, BaseActivity activity)
	{
		view.progressDialog.show();
		new Thread(view.reloadTask).start();
	}

	/**
	 * 载入的各项 (JSON) 在界面线程中显示, 标题栏显示标题 (后台线程调用)
	 */
	public static void renderDetail(PersonDetailPageView view, BaseActivity activity, String title) throws org.json.JSONException
	{
		// The text must be a JSON object holding an array under "Items"; a parse error is thrown
		// before anything is posted, leaving the list unchanged.
		JSONArray array = new JSONObject(view.result.html).getJSONArray("Items");
		ArrayList<FeedItem> items = new ArrayList<FeedItem>();
		// Items are built on the calling thread, and only the view updates are posted. An empty
		// array yields an empty adapter.
		for (int i = 0; i < array.length(); i++)
			items.add(new FeedItem(array.getJSONObject(i)));
		// The title and the adapter are set together inside one posted runnable on handler's
		// thread.
		view.handler.post(new Runnable() {
			public void run()
			{
				activity.setPageTitle(title, null);
				view.listView.setAdapter(new FeedItemAdapter(view, activity, items));
			}
		});
	}

	/**
	 * 未载入成功: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void handleResult(BaseActivity activity, ActionResult result)
	{
		// Clears the loading flag directly and closes the progress dialog.
		loading = false;
		progressDialog.dismiss();
		// Same row layout as the module page: 3 items with loaded false give 4 rows, with the
		// reload text last.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new ProfileMenuClickListener(this, result, activity, rows)).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView view)
	{
		return view.activity;
	}

	public static ActionItem getRequest(PersonDetailPageView view)
	{
		return view.request;
	}

	public static ContentShowInfo getResult(PersonDetailPageView view)
	{
		return view.result;
	}

	public static ContentShowInfo setResult(PersonDetailPageView view, ContentShowInfo value)
	{
		view.result = value;
		return value;
	}

	public static boolean isLoading(PersonDetailPageView view)
	{
		return view.loading;
	}

	public static boolean setLoading(PersonDetailPageView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static Handler getHandler(PersonDetailPageView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view)
	{
		return view.progressDialog;
	}

	public static Runnable getReloadTask(PersonDetailPageView view)
	{
		return view.reloadTask;
	}
}

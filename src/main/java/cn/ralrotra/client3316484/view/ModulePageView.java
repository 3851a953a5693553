/*
 * Displays a module page either in a WebView or as native content inside contentView, with the web
 * view hidden until needed. bind stores the page that was already loaded and runs
 * ModulePageRefreshTask directly. loadPage shows the progress dialog and runs reloadTask on a new
 * thread, and showResultView posts a refresh task through handler. When a result cannot be shown,
 * handleResult offers the result's items and, if loading is not finished, a reload row. Other
 * classes reach the private state through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.LoadingDialog;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageRefreshTask;
import unnamed.ModulePageResultReloader;
import unnamed.ModulePageReloader;
import unnamed.ModulePageRenderer;
import unnamed.ModulePageWebViewClient;
import unnamed.PageResult;

/**
 * 模块页: html页面在WebView中显示, 否则本地显示功能项与背景
 */
public class ModulePageView extends FrameLayout
{
	private BaseActivity activity;
	private ActionItem item;
	private PageResult module;
	private boolean loading;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private FrameLayout contentView;
	private WebView webView;
	private ModulePageRenderer renderer;
	/**
	 * Built once in the constructor and reused by every loadPage call.
	 */
	private Runnable reloadTask;

	public ModulePageView(Context context)
	{
		super(context);
		contentView = new FrameLayout(context);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		// The web view starts hidden, so the native content view is what shows first.
		webView.setVisibility(View.GONE);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		renderer = new ModulePageRenderer(this);
		reloadTask = new ModulePageLoadTask(this);
	}

	/**
	 * 显示已载入的页面
	 */
	public void bind(BaseActivity activity, ActionItem item, PageResult page)
	{
		this.activity = activity;
		this.item = item;
		progressDialog = LoadingDialog.create(activity);
		activity.addCallback(new ModulePageReloader(this));
		activity.addCallback(new ModulePageRefreshCallback(this));
		activity.setResultCallback(new ModulePageResultReloader(this));
		module = page;
		// Runs the refresh on the calling thread, unlike showResultView, which posts it.
		new ModulePageRefreshTask(this).run();
	}

	/**
	 * 页面不能直接显示: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入"
	 */
	public void handleResult(BaseActivity activity, ActionResult result)
	{
		// Clears the loading flag and closes the progress dialog before the choice is shown.
		setLoading(this, false);
		progressDialog.dismiss();
		// One row per item, plus one for reload when not loaded: 2 items with loaded false give 3
		// rows, the last being the reload text.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = activity.getString(R.string.reload);
		new android.app.AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(rows, new ModulePageItemClickListener(this, result, activity, rows)).show();
	}

	/**
	 * 重新载入
	 */
	public static void loadPage(ModulePageView view)
	{
		view.progressDialog.show();
		// The same reloadTask instance is started on a fresh thread for each call.
		new Thread(view.reloadTask).start();
	}

	/**
	 * 显示载入的页面 (可在后台线程调用)
	 */
	public static void showResultView(ModulePageView view)
	{
		// A new task object is posted each time, to run on the thread whose looper handler was
		// built with.
		view.handler.post(new ModulePageRefreshTask(view));
	}

	/**
	 * 页面显示后: 标题栏显示页面的标题
	 */
	public static void refreshContent(ModulePageView view)
	{
		// An empty title leaves the current title bar text unchanged.
		if (!view.module.title.equals(""))
			view.activity.setPageTitle(view.module.title, null);
	}

	public static BaseActivity getActivity(ModulePageView view)
	{
		return view.activity;
	}

	public static String getPageUrl(ModulePageView view)
	{
		return view.item.url;
	}

	public static String getPageParams(ModulePageView view)
	{
		return view.item.actionParam;
	}

	public static PageResult getModule(ModulePageView view)
	{
		return view.module;
	}

	public static PageResult setModule(ModulePageView view, PageResult value)
	{
		view.module = value;
		return value;
	}

	public static boolean isLoading(ModulePageView view)
	{
		return view.loading;
	}

	public static boolean setLoading(ModulePageView view, boolean value)
	{
		view.loading = value;
		return value;
	}

	public static Handler getHandler(ModulePageView view)
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view)
	{
		return view.progressDialog;
	}

	public static FrameLayout getContentView(ModulePageView view)
	{
		return view.contentView;
	}

	public static WebView getWebView(ModulePageView view)
	{
		return view.webView;
	}

	public static ModulePageRenderer getRenderer(ModulePageView view)
	{
		return view.renderer;
	}

	public static Runnable getReloadTask(ModulePageView view)
	{
		return view.reloadTask;
	}
}

/*
 * Shows server-paged content in a WebView, appending the next page when scrolling reaches the
 * bottom, and also browses ordinary web pages with its own back and forward history. bind wires
 * the web clients, toolbar buttons and draggable floating buttons, registers activity callbacks,
 * pushes the starting address as a content entry and starts ContentLoader on a new thread.
 * loadMore and refresh start that same runnable again after changing CurrentPage or Refresh.
 * getHtml wraps the accumulated webcontent in a page styled from the saved preferences and
 * NightMode. Each history entry records whether it is server content or a web address, and back,
 * forward and refresh branch on that.
 */
package cn.ralrotra.client3316484.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Stack;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionDialogListener;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActivityResultListener;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentChromeClient;
import unnamed.ContentDownloadListener;
import unnamed.ContentDragListener;
import unnamed.ContentInfoDispatcher;
import unnamed.ContentLoader;
import unnamed.ContentMenuHelper;
import unnamed.ContentShowInfo;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DialogShower;
import unnamed.DragTouchListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.ContentHtmlLoader;
import unnamed.LoadingDialog;
import unnamed.OpenInBrowserListener;
import unnamed.PageReloadDispatcher;
import unnamed.RefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ShareInfo;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageListener;
import unnamed.ToggleNightModeListener;
import unnamed.ToggleOptimizeListener;

/**
 * 内容页: 服务器分页的内容在WebView中显示, 滚到底部时接上下一页; 链接, 历史, 工具栏或浮动按钮, 选项菜单中的显示方式
 */
public class ContentShowView extends FrameLayout implements ActivityResultListener, View.OnClickListener
{
	public BaseActivity context;
	public ActionItem actionItem;
	public ContentShowInfo contentshowInfo;      // 最近载入的一页
	public ShareInfo shareInfo = new ShareInfo();
	public SharedPreferences prefs;                 // 显示方式 ("htmlshow")
	public Handler mHandler = new Handler();
	public LoadingDialog progressDialog;
	public WebView webView;
	public View goback;                          // 浮动按钮: 返回
	public View menu;                            // 浮动按钮: 显示工具栏
	public View toolbar;
	public ImageView forward;
	public AlertDialog dialog;                   // 字体大小的选择
	public Menu mMenu;
	public ValueCallback mUploadMessage;         // 网页中选择文件的回调
	public Runnable loadContent;
	public StringBuilder webcontent = new StringBuilder();    // 已载入的各页
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	public int CurrentPage = 1;
	public int screenHeight;
	public int screenwidth;
	public int webviewtool_y;                    // 拖动浮动按钮时上次的纵坐标
	public boolean IsOrgURL;                     // WebView自己打开的网页记入历史
	public boolean NightMode;
	public boolean loading;
	public boolean canscroll;                    // 正在拖动浮动按钮
	public boolean change;                       // 浮动按钮已被拖动
	public String NavID = "";
	public String OrgURL = "";                   // 原网页的地址
	public String url;
	public String webUrl;                        // 在浏览器中打开的地址, 可为null
	public String Refresh = "0";
	public float downX;
	public float moveX;

	public ContentShowView(Context context)
	{
		super(context);
		inflate(context, R.layout.content_show, this);
		webView = new WebView(context) {
			// 滚到底部时接上下一页
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt)
			{
				super.onScrollChanged(l, t, oldl, oldt);
				// The bottom is reached when the scroll offset plus the view height covers the
				// scaled content height. For example, t 1200 plus height 800 gives 2000, and
				// content height 1000 at scale 2.0 also gives 2000, so loadMore is called.
				if (t + getHeight() >= (int) (getContentHeight() * getScale()))
					loadMore();
			}
		};
		// JavaScript is enabled for every page shown in this view, content and web pages alike.
		webView.getSettings().setJavaScriptEnabled(true);
		((FrameLayout) findViewById(R.id.content_box)).addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		toolbar = findViewById(R.id.toolbar);
		forward = (ImageView) findViewById(R.id.forward);
		goback = findViewById(R.id.goback);
		menu = findViewById(R.id.content_menu);
	}

	/**
	 * 载入功能项的内容
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		context = activity;
		actionItem = item;
		url = item.url;
		prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = activity.screenWidth;
		screenHeight = activity.screenHeight;
		progressDialog = LoadingDialog.create(activity);
		webView.setWebViewClient(new ContentWebViewClient(this, shareInfo));
		webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new ContentDownloadListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.share).setOnClickListener(new ContentShareClickListener(this, item, shareInfo));
		findViewById(R.id.content_more).setOnClickListener(this);
		goback.setOnTouchListener(new DragTouchListener(this));
		menu.setOnTouchListener(new ContentDragListener(this, item));
		// 显示方式1: 一直显示工具栏, 没有浮动按钮
		if (item.displayMode == 1) {
			toolbar.setVisibility(VISIBLE);
			goback.setVisibility(GONE);
			menu.setVisibility(GONE);
		}
		activity.addCallback(new PageReloadDispatcher(this));
		activity.addCallback(new ContentInfoDispatcher(this));
		activity.addCallback(new ContentMenuHelper(this));
		activity.addCallback(this);
		// The starting address becomes the first history entry, marked as server content, so
		// loadMore and refresh treat it as paged content.
		historyback.push(new HistoryEntry(url, true, false));
		loadContent = new ContentLoader(this);
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/**
	 * 载入失败: 提示信息, 列出可选的功能项, 未载入完时加一行"重新载入" (可在后台线程调用)
	 */
	public void GetActionDialog(Context context, ActionResult result)
	{
		loading = false;    // 重新载入能再开始
		// One row per offered item, plus a reload row when the result is not fully loaded. For
		// example, 3 items with loaded false give 4 rows.
		int count = result.items.size() + (result.loaded ? 0 : 1);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[count - 1] = context.getString(R.string.reload);
		// The builder is created here, but the dialog is shown through mHandler, so this method
		// can be called from the load thread.
		mHandler.post(new DialogShower(this, new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(rows, new ActionDialogListener(this, result, context, rows))));
	}

	/**
	 * 接上内容的下一页: 显示着内容, 上次请求的一页已载入, 还有下一页时
	 */
	public void loadMore()
	{
		// Fetches only when no load is running, the current entry is server content, the last
		// loaded page matches the requested page and more pages remain. For example, page 2 of 5
		// loaded moves to 3, but with page 1 still pending nothing starts.
		if (!loading && historyback.peek().content && contentshowInfo != null && contentshowInfo.page == CurrentPage
				&& CurrentPage < contentshowInfo.pageCount) {
			CurrentPage++;
			new Thread(loadContent).start();
		}
	}

	/**
	 * 已载入的内容, 按显示方式: 夜间模式, 隐藏图片, 字体大小
	 */
	public String getHtml()
	{
		// The stored style maps to a pixel size: small gives 14, medium 18 and anything else 22.
		// Small is the default when nothing is saved.
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>body{font-size:"
				+ (size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22) + "px;"
				+ (NightMode ? "background:#1E1E1E;color:#B4B4B4}a{color:#8AB4F8}" : "background:#FFFFFF;color:#222222}")
				+ (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent + "</body></html>";
	}

	/**
	 * 回到历史中的上一页
	 */
	public void back()
	{
		// The current top moves to the forward stack and the entry below it is shown. historyback
		// must hold at least two entries, or Stack throws EmptyStackException.
		historyforward.push(historyback.pop());
		show(historyback.peek());
	}

	/**
	 * 前进到历史中的下一页
	 */
	public void forward()
	{
		// Does nothing when there is nothing to go forward to. Otherwise the entry is pushed back
		// onto historyback and then shown.
		if (!historyforward.isEmpty())
			show(historyback.push(historyforward.pop()));
	}

	/**
	 * 刷新: 内容从服务器重新载入, 网页由WebView重新载入
	 */
	public void refresh()
	{
		// Content restarts from page 1 with Refresh set to "1". A web address is simply reloaded
		// by the WebView.
		if (historyback.peek().content) {
			Refresh = "1";
			CurrentPage = 1;
			progressDialog.show();
			new Thread(loadContent).start();
		} else
			webView.reload();
	}

	private void show(HistoryEntry entry)
	{
		IsOrgURL = false;    // 历史中的页面不再记入历史
		// Content entries are rebuilt from the stored pages by ContentHtmlLoader, run on the
		// calling thread. Web entries are loaded again from their address.
		if (entry.content)
			new ContentHtmlLoader(this).run();
		else
			webView.loadUrl(entry.url);
	}

	/**
	 * 选项菜单: 有原网页时可换版式, 可在浏览器中打开
	 */
	public void reloadMenu(boolean original)
	{
		// The menu is rebuilt from scratch each time, so labels follow the current preferences.
		// mMenu must already be set.
		mMenu.clear();
		if (original)
			mMenu.add(prefs.getInt("NoOptimize", 0) == 0 ? R.string.str_original : R.string.str_optimize)
					.setOnMenuItemClickListener(new ToggleOptimizeListener(this));
		// Each toggle's label names the mode it switches to. For example, a saved NightMode of
		// true shows the day-mode label.
		mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.str_dayMode : R.string.str_nightMode)
				.setOnMenuItemClickListener(new ToggleNightModeListener(this));
		mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.str_showImg : R.string.str_hideImg).setOnMenuItemClickListener(new ToggleImageListener(this));
		mMenu.add(R.string.str_chooseFontSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (original)
			mMenu.add(R.string.str_openInBrowser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
		mMenu.add(R.string.lblClose).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/**
	 * 网页中选择的文件: 交给网页, 取消时为null
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 1 is handled, and only while a callback is waiting. A cancelled or
		// empty result passes null, and the callback is cleared so the result is delivered once.
		if (requestCode == 1 && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			mUploadMessage = null;
		}
	}

	/**
	 * 工具栏的"更多": 选项菜单
	 */
	public void onClick(View v)
	{
		// The "more" button opens the activity's options menu, which reloadMenu fills.
		context.openOptionsMenu();
	}
}

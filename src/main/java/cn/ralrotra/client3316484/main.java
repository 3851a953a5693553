package cn.ralrotra.client3316484;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionResult;
import unnamed.ApiClient;
import unnamed.DownloadPromptListener;
import unnamed.FocusTouchListener;
import unnamed.ListItemClickListener;
import unnamed.ToggleViewRunnable;
import unnamed.UrlWebViewClient;
import unnamed.FadeOutRunnable;
import unnamed.HideOnTouchListener;
import unnamed.HomeContent;
import unnamed.HttpClient;
import unnamed.SplashIconLoadTask;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.LoadErrorRunnable;
import unnamed.LocationUpdateListener;
import unnamed.MainSettings;
import unnamed.RegisterTask;
import unnamed.NoticeDialogRunnable;
import unnamed.UrlConfig;

/**
 * 首页: 注册, 定位后载入首页内容, 启动画面, 功能图标
 */
public class main extends Activity
{
	public static boolean registered;        // 本次启动是否完成了自动注册
	private static Handler handler;
	// 启动画面淡出前要等待的: 启动图片载入, 首次启动时还有注册
	private static CountDownLatch latch;
	private static boolean pageLoaded;

	public ImageLoader imageLoader;
	private HomeContent content;
	private MainSettings settings;
	private boolean loading;
	private boolean splashLoaded;
	private Location location;
	private LocationManager locationManager;
	private LocationUpdateListener locationListener;
	private GridView gridView;
	private WebView webView;                 // 首页页面
	private ListView groupList;              // 分组列表
	private View splashView;
	private Runnable fadeOutTask;
	private Runnable loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.main);
		handler = new Handler();
		imageLoader = new ImageLoader(this);
		settings = new MainSettings(getSharedPreferences("cn.ralrotra.client3316484_preferences", MODE_PRIVATE),
				getString(R.string.tuisong_switch).equals("1"));
		gridView = (GridView) findViewById(R.id.grid);
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.home_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new UrlWebViewClient(this));
		webView.setDownloadListener(new DownloadPromptListener(this));
		webView.setOnTouchListener(new FocusTouchListener(this));
		groupList = (ListView) findViewById(R.id.group_list);
		groupList.setOnItemClickListener(new ListItemClickListener(this));
		splashView = findViewById(R.id.splash);
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		fadeOutTask = new FadeOutRunnable(this);
		loadTask = new Runnable() {
			public void run() {
				loadContent();
			}
		};

		String loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		latch = new CountDownLatch(loginStr.equals("") ? 2 : 1);
		if (loginStr.equals("")) {
			new RegisterTask(this).execute();
		} else {
			UrlConfig.loginStr = loginStr;
		}
		new Thread() {
			public void run() {
				try {
					latch.await();
					handler.postDelayed(fadeOutTask, 2000L);
				} catch (InterruptedException e) {
				}
			}
		}.start();
		startLocating();
	}

	/**
	 * 有位置时等定位后载入, 没有可用的位置时立即载入
	 */
	private void startLocating()
	{
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationUpdateListener(this);
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (locationManager.isProviderEnabled(provider)) {
					locationManager.requestLocationUpdates(provider, 60000L, 100F, locationListener);
					return;
				}
			} catch (RuntimeException e) {
				ApiClient.logDebug("main", provider + ": " + e);
			}
		}
		loading = true;
		new Thread(loadTask).start();
	}

	/**
	 * 载入首页内容 (后台线程)
	 */
	private void loadContent()
	{
		boolean first = content == null;
		try {
			final HomeContent result = new HomeContent(HttpClient.request(this, UrlConfig.getServerUrl(this, "")
					+ "/home/HomeIndex." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(this), 0, false, false));
			handler.post(new Runnable() {
				public void run() {
					showContent(result);
				}
			});
		} catch (Exception e) {
			ApiClient.logDebug("main", "loadContent: " + e);
			handler.post(new LoadErrorRunnable(this, e));
			return;
		}
		if (first)
			checkNotice();
	}

	/**
	 * 启动时的通知: 服务器上比记下的NotifyLastID新的通知, 确认后不再提示
	 */
	private void checkNotice()
	{
		try {
			JSONObject notice = HttpClient.request(this, UrlConfig.getServerUrl(this, "") + "/utility/Notice." + UrlConfig.pageExtension
					+ "?NotifyLastID=" + settings.get("NotifyLastID", "0") + UrlConfig.getCommonParams(this), 0, false, false);
			if (new ActionResult(notice.getJSONObject("StatusInfo")).success)
				handler.post(new NoticeDialogRunnable(this, notice.optString("Url"), notice.optString("Message"),
						notice.optString("NotifyID"), new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		} catch (Exception e) {
			ApiClient.logDebug("main", "checkNotice: " + e);
		}
	}

	private void showContent(HomeContent result)
	{
		content = result;
		loading = false;
		MyApplication.style = content.style;
		MyApplication.badgeCount = content.badgeCount;
		BaseActivity.menuItems = content.menu;
		BaseActivity.homeActions = content.actions;
		gridView.setAdapter(new ItemAdapter(this, this, content.actions));
		ArrayList<String> titles = new ArrayList<String>();
		for (ActionGroup group : content.groups)
			titles.add(group.title);
		groupList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		handler.post(new ToggleViewRunnable(this, content.pageUrl.equals("") ? "show" : "hide"));
		if (!content.pageUrl.equals("")) {
			loading = true;
			webView.loadUrl(ApiClient.getSizedImageUrl(this, content.pageUrl, 0, 0) + "?" + UrlConfig.getCommonParams(this));
		}
		if (content.splash.imageUrl.equals("")) {
			latch.countDown();
		} else {
			new SplashIconLoadTask(this, this, (ImageView) findViewById(R.id.splash_image), content.splash.actions)
					.execute(new String[] { ApiClient.getSizedImageUrl(this, content.splash.imageUrl, 0, 0) });
		}
	}

	/**
	 * 设置在本地设置中改变后回到首页时重新读取
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		settings = new MainSettings(getSharedPreferences("cn.ralrotra.client3316484_preferences", MODE_PRIVATE),
				getString(R.string.tuisong_switch).equals("1"));
	}

	/**
	 * 从其他页面回到首页; "RELOAD"时重新载入首页内容
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false) && !loading) {
			loading = true;
			new Thread(loadTask).start();
		}
	}

	/**
	 * 回到首页: 图标上的未读消息数可能已在其他页面改变
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (gridView.getAdapter() != null)
			((android.widget.BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onDestroy()
	{
		if (locationListener != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	/**
	 * 注册成功后: 开启了后台通知时, BootReceiver像开机时一样开启后台消息服务
	 */
	public static void onRegistered(Context context)
	{
		if (context.getSharedPreferences("cn.ralrotra.client3316484_preferences", Context.MODE_PRIVATE)
				.getBoolean("bgnotification", context.getString(R.string.tuisong_switch).equals("1")))
			new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
	}

	/**
	 * 服务是否在运行
	 */
	public static boolean isServiceRunning(Context context, String className)
	{
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100))
			if (info.service.getClassName().equals(className))
				return true;
		return false;
	}

	public static Handler getHandler()
	{
		return handler;
	}

	public static CountDownLatch getLatch()
	{
		return latch;
	}

	public static void setPageLoaded(boolean value)
	{
		pageLoaded = value;
	}

	public static MainSettings getSettings(main activity)
	{
		return activity.settings;
	}

	public static HomeContent getContent(main activity)
	{
		return activity.content;
	}

	public static Runnable getFadeOutTask(main activity)
	{
		return activity.fadeOutTask;
	}

	public static Runnable getLoadTask(main activity)
	{
		return activity.loadTask;
	}

	public static AdapterView getGridView(main activity)
	{
		return activity.gridView;
	}

	public static View getSplashView(main activity)
	{
		return activity.splashView;
	}

	public static LocationManager getLocationManager(main activity)
	{
		return activity.locationManager;
	}

	public static Location getLocation(main activity)
	{
		return activity.location;
	}

	public static Location setLocation(main activity, Location value)
	{
		activity.location = value;
		return value;
	}

	public static boolean isLoading(main activity)
	{
		return activity.loading;
	}

	public static boolean setLoading(main activity, boolean value)
	{
		activity.loading = value;
		return value;
	}

	public static boolean setSplashLoaded(main activity, boolean value)
	{
		activity.splashLoaded = value;
		return value;
	}

	public static boolean isBadgeEnabled(main activity)
	{
		return activity.content.badgeEnabled;
	}
}

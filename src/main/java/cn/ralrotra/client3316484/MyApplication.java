package cn.ralrotra.client3316484;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import java.util.Stack;

import unnamed.AppStartupTask;
import unnamed.GeneralNetworkListener;

/**
 * The application: keeps the stack of open activities and the state that the screens share.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;
	public static Activity currentActivity;       // 当前的Activity
	public static int style;                      // 首页样式, 26为图标样式
	public static int badgeCount;                 // 未读消息数
	public static int cartCount;
	public static boolean loggedIn;
	public static String shopUserId;
	public static String shopUserName;
	public static String shopUserToken;
	public static String firstLinkSourceId;
	public static String secondLinkSourceId;

	public boolean permissionValid = true;        // 地图授权是否有效
	private boolean startingUp;
	private BMapManager mapManager;
	private Stack<Activity> activities = new Stack<Activity>();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		startingUp = true;
		mapManager = new BMapManager(this);
		// 地图授权的结果由GeneralNetworkListener处理
		mapManager.init(null, new GeneralNetworkListener());
		// The startup flag is cleared once the main thread is free.
		new android.os.Handler().post(new AppStartupTask(this));
	}

	public static boolean setStartingUp(MyApplication app, boolean value)
	{
		app.startingUp = value;
		return value;
	}

	/**
	 * 加入Activity栈
	 */
	public void addActivity(Activity activity)
	{
		activities.push(activity);
		currentActivity = activity;
	}

	/**
	 * 离开栈顶的Activity
	 */
	public void leaveActivity()
	{
		if (!activities.isEmpty())
			activities.pop();
		currentActivity = activities.isEmpty() ? null : activities.peek();
	}

	/**
	 * 退出程序: 结束栈中所有的Activity
	 */
	public void exitApp()
	{
		while (!activities.isEmpty())
			activities.pop().finish();
		currentActivity = null;
	}
}

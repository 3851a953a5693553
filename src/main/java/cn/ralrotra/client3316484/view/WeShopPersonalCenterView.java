/*
 * Shows a user's home page: a card with the user's goods in an adapter-driven list and, when the
 * user has a shop, a bar to collect that shop. The constructor builds the loading text, the
 * collect bar and the list in code. bindData attaches the activity, the item and the first result,
 * then registers a reload callback and a refresh callback. show copies a result into State and
 * updates the bar. refresh fetches page 1 (size 20) on a background thread and posts the UI
 * updates back through handler.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ReloadCallback;
import unnamed.RefreshCallback;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ItemDetailData;
import unnamed.HideViewRunnable;
import unnamed.HomePageResult;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterCollectRunnable;
import unnamed.PersonalCenterRefreshRunnable;

/**
 * 个人主页 (种类200009, "&hpUid="): 主人的名片, 他的商品两个一行; 他有店铺时可收藏店铺, 显示收藏的人数;
 * 打开一个商品后回到本页时重新载入, 菜单中的刷新也是
 */
public class WeShopPersonalCenterView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem item;
	private Handler handler = new Handler();
	/**
	 * Shared with PersonalCenterCollectRunnable and other helpers through getState; show
	 * overwrites it with every loaded result.
	 */
	private State state = new State();
	private boolean itemOpened;                  // 打开了一项: 回到本页时重新载入
	private TextView loadingView;
	private LinearLayout collectBar;
	private TextView collectorsView;           // 收藏店铺的人数
	private TextView statusView;           // 收藏店铺 / 已收藏
	private PersonalCenterAdapter adapter;
	private ListView listView;

	/**
	 * 收藏主人的店铺: 店铺, 是否已收藏, 收藏的人数, 收藏后服务器给出的信息
	 */
	public static final class State
	{
		public Config config = new Config();
		public boolean collected;
		public int count;
		public ItemDetailData.CollectInfo data;
	}

	public static final class Config
	{
		public long shopId;                // 店铺ID
	}

	public WeShopPersonalCenterView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		loadingView = new TextView(context);
		loadingView.setText(R.string.loading);
		loadingView.setPadding(12, 12, 12, 12);
		loadingView.setVisibility(GONE);
		addView(loadingView);
		collectBar = new LinearLayout(context);
		collectorsView = new TextView(context);
		collectorsView.setPadding(24, 24, 24, 24);
		// Weight 1 with width 0 lets the count take all the spare width, which pushes the status
		// text to the right edge.
		collectBar.addView(collectorsView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		statusView = new TextView(context);
		statusView.setPadding(24, 24, 24, 24);
		statusView.setTextColor(getResources().getColor(R.color.title_bg));
		statusView.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				// Clicking while already collected does nothing; only the uncollected state starts
				// a collect request on a new thread.
				if (!state.collected)
					new Thread(new PersonalCenterCollectRunnable(WeShopPersonalCenterView.this)).start();
			}
		});
		collectBar.addView(statusView);
		addView(collectBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void bindData(BaseActivity activity, ActionItem item, HomePageResult result)
	{
		this.activity = activity;
		this.item = item;
		// The page title comes from the loaded result only when the action item has an empty name.
		if (item.name.equals(""))
			activity.setPageTitle(result.name, null);
		adapter = new PersonalCenterAdapter(activity, this);
		listView.setAdapter(adapter);
		show(result);
		activity.addCallback(new ReloadCallback() {
			public void reload()
			{
				refresh(WeShopPersonalCenterView.this);
			}
		});
		// The refresh callback reloads only when an item was opened. It clears the flag first, so
		// each return from an item causes one reload.
		activity.addCallback(new RefreshCallback() {
			public void refresh()
			{
				if (itemOpened) {
					itemOpened = false;
					handler.post(new PersonalCenterRefreshRunnable(WeShopPersonalCenterView.this));
				}
			}
		});
	}

	private void show(HomePageResult result)
	{
		adapter.setResult(result);
		state.config.shopId = result.shopId;
		state.collected = result.collected;
		state.count = result.collectCount;
		// A shopId of 0 or less hides the whole collect bar.
		collectBar.setVisibility(result.shopId > 0 ? VISIBLE : GONE);
		// For example, a collect count of 12 shows the shop_collectors text, a space and "12".
		collectorsView.setText(getResources().getString(R.string.shop_collectors) + " " + state.count);
		statusView.setText(state.collected ? R.string.shop_collected : R.string.shop_collect);
	}

	/**
	 * 重新载入第一页
	 */
	public static void refresh(final WeShopPersonalCenterView view)
	{
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new Runnable() {
			public void run()
			{
				try {
					final HomePageResult result = ApiClient.getHomePage(view.activity, view.item.actionParam, 1, 20);
					// A result whose status is not successful leaves the current content as it is.
					// An exception is only printed.
					if (result.status.success)
						view.handler.post(new Runnable() {
							public void run()
							{
								view.show(result);
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted whether the load succeeded or failed. Because it is posted after show,
				// the handler runs it after the new content is in place.
				view.handler.post(new HideViewRunnable(view));
			}
		}).start();
	}

	/**
	 * Returns null until bindData has set the activity.
	 */
	public static Context getContext(WeShopPersonalCenterView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view)
	{
		return view.handler;
	}

	public static State getState(WeShopPersonalCenterView view)
	{
		return view.state;
	}

	public static boolean setItemOpened(WeShopPersonalCenterView view, boolean value)
	{
		view.itemOpened = value;
		return value;
	}

	public static TextView getLoadingView(WeShopPersonalCenterView view)
	{
		return view.loadingView;
	}

	public static TextView getCollectorsView(WeShopPersonalCenterView view)
	{
		return view.collectorsView;
	}

	public static TextView getStatusView(WeShopPersonalCenterView view)
	{
		return view.statusView;
	}
}

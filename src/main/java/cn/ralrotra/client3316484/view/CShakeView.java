/*
 * Each shake fetches the first entry of one page from the action item's address and shows its
 * image and title. bind creates the shake listener on the sensor service and restarts it. shake
 * shows the progress dialog and runs load on a new thread. load fetches, then posts either show or
 * an error dialog task, followed by a refresh task. The view registers itself as a lifecycle
 * listener, so onDestroy stops the shake listener when the page closes.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.LifecycleListener;
import unnamed.LoadingDialog;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeListener;
import unnamed.ShakeViewHolder;
import unnamed.ShakeViewRefresher;
import unnamed.TopicItem;
import unnamed.TopicListResult;

/**
 * 摇一摇: 每摇一次, 从功能项的地址载入一项 (图片, 标题), 点击打开它; 载入后可以再摇
 */
public class CShakeView extends FrameLayout implements LifecycleListener
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private TopicItem result;            // 摇到的一项
	private ShakeListener shakeListener;
	/**
	 * Created on the constructing thread. show, the error task and the refresh run there in the
	 * order they are posted.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private View itemView;
	private ImageView imageView;
	private TextView titleView;

	public CShakeView(Context context)
	{
		super(context);
		inflate(context, R.layout.shake, this);
		itemView = findViewById(R.id.shake_item);
		imageView = (ImageView) findViewById(R.id.shake_image);
		titleView = (TextView) findViewById(R.id.shake_title);
	}

	/**
	 * 开始响应摇动
	 */
	public void bind(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		actionItem = item;
		progressDialog = LoadingDialog.create(activity);
		// The listener gets the sensor service from the activity, so bind must run before any
		// shake can be detected.
		shakeListener = new ShakeListener(this, (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		activity.addCallback(new ShakeViewRefresher(this));
		activity.addCallback(this);
		new ShakeViewHolder(this, itemView);
		shakeListener.restart();
	}

	/**
	 * 摇动了: 在后台线程中载入一项, 显示它或载入失败的提示, 然后重新响应摇动
	 */
	public static void shake(CShakeView view)
	{
		view.progressDialog.show();
		// The fetch runs off the calling thread, and its results come back through handler.
		new Thread(new Runnable() {
			public void run()
			{
				view.load();
			}
		}).start();
	}

	private void load()
	{
		TopicListResult list = null;
		try {
			// On an exception it is logged and list stays null, which falls through to the error
			// branch below.
			list = ApiClient.requestPage(activity, actionItem.url, actionItem.serverId, 1, 0, actionItem.actionParam);
		} catch (Exception e) {
			ApiClient.logError("CShakeView", actionItem.url, e);
		}
		progressDialog.dismiss();
		// A null list, a failed status and an empty topic list all post the error dialog instead.
		if (list != null && list.result.success && !list.topics.isEmpty()) {
			// Only the first topic is used. Any others in the page are ignored.
			TopicItem item = list.topics.get(0);
			handler.post(new Runnable() {
				public void run()
				{
					show(item);
				}
			});
		} else
			handler.post(new ShakeErrorDialogTask(this));
		// Posted after either branch, so the refresh runs after show or the error dialog has been
		// queued.
		handler.post(new ShakeViewRefresher(this)::refresh);
	}

	private void show(TopicItem item)
	{
		result = item;
		// 96 dp converted to pixels, for example 288 pixels at density 3. The same value is used
		// for width and height, so the image is requested square.
		int size = DisplayUtil.dipToPx(activity, 96F);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, item.imageUrl, size, size), imageView, activity.defaultImage, size, size, null, 0);
		titleView.setText(item.title);
		itemView.setVisibility(VISIBLE);
	}

	/**
	 * 页面关闭时不再响应摇动
	 */
	public void onDestroy()
	{
		shakeListener.stop();
	}

	public static BaseActivity getActivity(CShakeView view)
	{
		return view.activity;
	}

	public static TopicItem getResult(CShakeView view)
	{
		return view.result;
	}

	public static ShakeListener getShakeListener(CShakeView view)
	{
		return view.shakeListener;
	}
}

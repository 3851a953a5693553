/*
 * Runs off the UI thread. It first posts HtmlModeSetup to the activity's handler, then, only when
 * an ad image URL is set, posts the ad loading, and waits on the ready latch before scheduling the
 * ad fade-out 2 seconds later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import cn.ralrotra.client3316484.HtmlModeActivity;

/**
 * 网页模式的载入 (后台线程): 在界面线程设置页面; 有广告图时载入它, 载入完成2秒后淡出
 */
public final class HtmlLoader implements Runnable
{
	final HtmlModeActivity activity;

	public HtmlLoader(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.handler.post(new HtmlModeSetup(this));
		if (activity.advInfo == null || activity.advInfo.imageUrl.equals(""))
			return;
		activity.handler.post(new Runnable() {
			public void run() {
				HtmlModeActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.html_ad_image), activity.advInfo.actions)
						.execute(new String[] { ApiClient.getSizedImageUrl(activity, activity.advInfo.imageUrl, 0, 0) });
			}
		});
		try {
			// await blocks this thread until the latch is counted down; an interrupt skips the
			// fade-out entirely.
			HtmlModeActivity.getReadyLatch().await();
			activity.handler.postDelayed(HtmlModeActivity.getAdFadeOutTask(activity), 2000L);
		} catch (InterruptedException e) {
		}
	}
}

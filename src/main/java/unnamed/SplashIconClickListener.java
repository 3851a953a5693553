/*
 * Tapping the splash image opens the first item of the load task's list, cancels main's pending
 * fade-out and hides the splash view. With an empty list the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.main;

/**
 * 点击图片处理
 */
final class SplashIconClickListener implements android.view.View.OnClickListener {

	/**
	 * 重写的点击事件
	 * 
	 * @param view
	 *            位图。
	 */
	public final void onClick(View view) {
		if(task.items.size()>0){
			ActionRouter.openAction(task.activity, (ActionItem)task.items.get(0),null);
			main.getHandler().removeCallbacks(main.getFadeOutTask(task.activity));
			main.getSplashView(task.activity).setVisibility(View.GONE);
		}
	}

	SplashIconClickListener(SplashIconLoadTask loadTask) {
		super();
		task = loadTask;
	}

	private SplashIconLoadTask task;
}

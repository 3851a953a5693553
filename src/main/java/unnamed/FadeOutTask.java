/*
 * Runnable that fades the HTML-mode activity's content layout out with a one-second alpha
 * animation from 1 to 0, then sets it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3316484.HtmlModeActivity;

public final class FadeOutTask implements Runnable
{
private HtmlModeActivity activity;

	public FadeOutTask(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1000L);
		HtmlModeActivity.getContentLayout(this.activity).startAnimation(animation);
		// GONE is set right after the animation starts, not when it ends.
		HtmlModeActivity.getContentLayout(this.activity).setVisibility(View.GONE);
	}
}

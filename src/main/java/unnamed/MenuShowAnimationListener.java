/*
 * Tracks the menu bar's show animation: the bar is marked animating at the start, and at the end
 * it is marked visible and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3316484.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;
	
	public MenuShowAnimationListener(BaseMenuBar bar)
	{
		super();
		
		this.menuBar = bar;
	}
	
	@Override
	public final void onAnimationStart(Animation animation)
	{			
		BaseMenuBar.setAnimating(this.menuBar, true);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The bar is marked visible only after the animation ends, so it still counts as hidden
		// while the animation runs.
		BaseMenuBar.setVisible(this.menuBar, true);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
}

/*
 * Tracks the menu bar's hide animation: the bar is marked animating at the start, and at the end
 * it is marked hidden and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3316484.view.BaseMenuBar;

public final class MenuHideAnimationListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;
	
	public MenuHideAnimationListener(BaseMenuBar bar)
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
		// Visibility changes only at the end, so the bar still counts as visible while the
		// animation runs.
		BaseMenuBar.setVisible(this.menuBar, false);
		BaseMenuBar.setAnimating(this.menuBar, false);			
	}
}

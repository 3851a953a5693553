package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

/**
 * Lets the view be dragged vertically together with the home button. Always returns false, so the
 * view still gets the event.
 */
final class HtmlDragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeSetup holder;

  HtmlDragTouchListener(HtmlModeSetup paramHtmlModeSetup)
  {
    this.holder = paramHtmlModeSetup;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
	    switch (paramMotionEvent.getAction())
	    {
	     // On press, records the raw Y and marks a touch in progress.
	     case 0:
	       	 
	    	HtmlModeActivity.setCurrentIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());
	        HtmlModeActivity.setReady(this.holder.owner.activity,false);
	        HtmlModeActivity.setLoading(this.holder.owner.activity,true);
	        break;

    case 1:
      // With the ready flag false and the toolbar not visible, release shows the toolbar and hides
      // the home and menu buttons.
      if (!HtmlModeActivity.isReady(this.holder.owner.activity))
      {
        if (HtmlModeActivity.getToolBar(this.holder.owner.activity).getVisibility() != 0) {
          HtmlModeActivity.getToolBar(this.holder.owner.activity).setVisibility(View.VISIBLE);
          HtmlModeActivity.getHomeButton(this.holder.owner.activity).setVisibility(View.GONE);
          HtmlModeActivity.getMenuButton(this.holder.owner.activity).setVisibility(View.GONE);
        }
      }
      // Cleared on every release, so later moves are ignored until the next press.
      HtmlModeActivity.setLoading(this.holder.owner.activity,false);
      break;

    case 2:
      int i = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getCurrentIndex(this.holder.owner.activity);
      int j = HtmlModeActivity.getHomeButton(this.holder.owner.activity).getLeft();
      int k = paramView.getLeft();
      int l = i + paramView.getTop();
      int i1 = HtmlModeActivity.getHomeButton(this.holder.owner.activity).getRight();
      int i2 = paramView.getRight();
      int i3 = i + paramView.getBottom();

      // Moves of 5 px or less at both edges are ignored.
      if ((!HtmlModeActivity.isLoading(this.holder.owner.activity)) || ((Math.abs(l - paramView.getTop()) <= 5) && (Math.abs(i3 - paramView.getBottom()) <= 5)))
        break;
      // Clamps to the content area. A negative top becomes 0..height, and a bottom past the
      // content height is pulled back.
      if (l < 0) {
        i3 = paramView.getHeight() + 0;
        l = 0;
      }

      if (i3 > HtmlModeActivity.getContentHeight(this.holder.owner.activity)) {
        i3 = HtmlModeActivity.getContentHeight(this.holder.owner.activity);
        l = i3 - paramView.getHeight();
      }

      paramView.layout(k, l, i2, i3);
      HtmlModeActivity.getHomeButton(this.holder.owner.activity).layout(j, l, i1, i3);
      // The base Y is reset on each applied move, so deltas do not add up twice.
      HtmlModeActivity.setCurrentIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());
    }

    return false;
  }
}

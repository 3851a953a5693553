/*
 * Touch listener that lets a view be dragged vertically within the HTML-mode activity's content
 * height, with the home button moving along. On release it shows the toolbar. Gesture state lives
 * on the activity and is shared with HtmlModeTouchListener: the last raw Y, a dragged flag, and a
 * loading flag used here to mean a gesture is in progress. DOWN arms the gesture, MOVE shifts the
 * layout by the Y delta, and UP disarms it. Unlike HtmlModeTouchListener, MOVE here never sets the
 * dragged flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

final class HtmlDragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeSetup setup;

  HtmlDragTouchListener(HtmlModeSetup setup)
  {
    this.setup = setup;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
	    switch (event.getAction())
	    {
	     case MotionEvent.ACTION_DOWN:
	       	 
	    	// Raw Y is screen-relative, so the delta stays correct while the view itself moves
	    	// under the finger.
	    	HtmlModeActivity.setLastTouchY(this.setup.owner.activity, (int)event.getRawY());
	        HtmlModeActivity.setDragged(this.setup.owner.activity,false);
	        HtmlModeActivity.setLoading(this.setup.owner.activity,true);
	        break;

    case MotionEvent.ACTION_UP:
      // With the drag flag false and the toolbar not visible, release shows the toolbar and hides
      // the home and menu buttons.
      if (!HtmlModeActivity.isDragged(this.setup.owner.activity))
      {
        if (HtmlModeActivity.getToolBar(this.setup.owner.activity).getVisibility() != View.VISIBLE) {
          HtmlModeActivity.getToolBar(this.setup.owner.activity).setVisibility(View.VISIBLE);
          HtmlModeActivity.getHomeButton(this.setup.owner.activity).setVisibility(View.GONE);
          HtmlModeActivity.getMenuButton(this.setup.owner.activity).setVisibility(View.GONE);
        }
      }
      HtmlModeActivity.setLoading(this.setup.owner.activity,false);
      break;

    case MotionEvent.ACTION_MOVE:
      int delta = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.setup.owner.activity);
      int homeLeft = HtmlModeActivity.getHomeButton(this.setup.owner.activity).getLeft();
      int left = view.getLeft();
      int top = delta + view.getTop();
      int homeRight = HtmlModeActivity.getHomeButton(this.setup.owner.activity).getRight();
      int right = view.getRight();
      int bottom = delta + view.getBottom();

      // Moves are skipped unless a gesture is armed, or when the shift is 5 px or less. A skipped
      // move does not update lastTouchY, so small moves add up. For example, with moves of 2 px
      // each, the deltas are 2, 4 and 6, so only the third is applied.
      if ((!HtmlModeActivity.isLoading(this.setup.owner.activity)) || ((Math.abs(top - view.getTop()) <= 5) && (Math.abs(bottom - view.getBottom()) <= 5)))
        break;
      // Clamp to the top edge while keeping the view's height, giving top 0 and bottom equal to
      // the height.
      if (top < 0) {
        bottom = view.getHeight() + 0;
        top = 0;
      }

      // Clamp to the content height. For example, content 800, height 100 and bottom 830 give
      // bottom 800 and top 700.
      if (bottom > HtmlModeActivity.getContentHeight(this.setup.owner.activity)) {
        bottom = HtmlModeActivity.getContentHeight(this.setup.owner.activity);
        top = bottom - view.getHeight();
      }

      view.layout(left, top, right, bottom);
      // The home button takes the same vertical span but keeps its own left and right, so the two
      // move together.
      HtmlModeActivity.getHomeButton(this.setup.owner.activity).layout(homeLeft, top, homeRight, bottom);
      HtmlModeActivity.setLastTouchY(this.setup.owner.activity, (int)event.getRawY());
    }

    // Returns false so the view still gets the event for its own click and touch handling.
    return false;
  }
}

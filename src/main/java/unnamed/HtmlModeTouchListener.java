/*
 * Touch listener that makes a view draggable vertically, with the menu button following it. A
 * touch without a drag counts as a tap, which goes back in the web view's history or asks to exit.
 * It shares the last Y, dragged and loading flags on the activity with HtmlDragTouchListener. DOWN
 * arms the gesture, each applied MOVE sets dragged, and UP reads that flag to tell a tap from a
 * drag. The setup field is package-visible so the dialog listeners created here can reach the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

final class HtmlModeTouchListener
  implements View.OnTouchListener
{
  final HtmlModeSetup setup;

  HtmlModeTouchListener(HtmlModeSetup setup)
  {
    this.setup = setup;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
	  boolean handled = false;
	  
    switch (event.getAction())
    {
     case MotionEvent.ACTION_DOWN:
       	 
    	HtmlModeActivity.setLastTouchY(this.setup.owner.activity, (int)event.getRawY());
        // Loading serves as the gesture-in-progress flag, and MOVE does nothing while it is false.
        HtmlModeActivity.setLoading(this.setup.owner.activity, true);
        HtmlModeActivity.setDragged(this.setup.owner.activity, false);
        break;
 
  
     case  MotionEvent.ACTION_UP:
    	// No drag happened, so this is a tap. It returns true when it went back in history or asked
    	// to exit, so the button's click does not ask a second time.
    	if (!HtmlModeActivity.isDragged(this.setup.owner.activity)) {
            if (this.setup.owner.activity.webView.canGoBack())
            {
              this.setup.owner.activity.webView.goBack();
              handled = true;
            }

          else
          {
              new AlertDialog.Builder(this.setup.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.str_confirmExit).setPositiveButton(R.string.lblOK, new HomeTapExitListener(this)).setNegativeButton(R.string.lblCancel, new ExitCancelListener(this)).show();
              handled = true;
          }
        }
        else
        {
          // Only the drag branch clears the gesture flag; after a tap it is left true.
          HtmlModeActivity.setLoading(this.setup.owner.activity, false);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int delta = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.setup.owner.activity);
        int left = view.getLeft();
        int menuLeft = HtmlModeActivity.getMenuButton(this.setup.owner.activity).getLeft();
        int top = delta + view.getTop();
        int right = view.getRight();
        int menuRight = HtmlModeActivity.getMenuButton(this.setup.owner.activity).getRight();
        int bottom = delta + view.getBottom();

        // Moves of 5 px or less from the last applied Y are skipped without updating it, so slow
        // drags accumulate. For example, with moves of 3 px, the second one (delta 6) is the first
        // applied.
        if ((!HtmlModeActivity.isLoading(this.setup.owner.activity)) || ((Math.abs(top - view.getTop()) <= 5) && (Math.abs(bottom - view.getBottom()) <= 5)))
          break;
        // Keeps the view within 0 and the content height while preserving its height. For example,
        // height 120 and top -30 give top 0 and bottom 120.
        if (top < 0) {
          bottom = view.getHeight() + 0;
          top = 0;
        }

        if (bottom > HtmlModeActivity.getContentHeight(this.setup.owner.activity)) {
          bottom = HtmlModeActivity.getContentHeight(this.setup.owner.activity);
          top = bottom - view.getHeight();
        }

        view.layout(left, top, right, bottom);
        // The menu button keeps its horizontal span but takes the view's new top and bottom.
        HtmlModeActivity.getMenuButton(this.setup.owner.activity).layout(menuLeft, top, menuRight, bottom);
        HtmlModeActivity.setLastTouchY(this.setup.owner.activity, (int)event.getRawY());
        // Only an applied move marks a drag, so a wiggle under 6 px still counts as a tap on
        // release.
        HtmlModeActivity.setDragged(this.setup.owner.activity, true);

        break;
      }
	// False for DOWN, MOVE and drag releases, so the view's own touch handling still runs for
	// those.
	return handled;
	}
}

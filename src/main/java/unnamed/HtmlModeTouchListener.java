package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

/**
 * Lets the view be dragged vertically together with the menu button. A tap instead goes back in
 * the web view, or asks to exit.
 */
final class HtmlModeTouchListener
  implements View.OnTouchListener
{
  final HtmlModeSetup holder;

  HtmlModeTouchListener(HtmlModeSetup paramHtmlModeSetup)
  {
    this.holder = paramHtmlModeSetup;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
	  boolean bool = false;
	  
    switch (paramMotionEvent.getAction())
    {
     // On press, records the raw Y and marks a touch in progress with no drag yet.
     case 0:
       	 
    	HtmlModeActivity.setCurrentIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());
        HtmlModeActivity.setLoading(this.holder.owner.activity, true);
        HtmlModeActivity.setReady(this.holder.owner.activity, false);
        break;
 
  
     case  1:
    	// No drag happened, so this is a tap. It returns true when it went back in history or asked
    	// to exit, so the button's click does not ask a second time.
    	if (!HtmlModeActivity.isReady(this.holder.owner.activity)) {
            if (this.holder.owner.activity.webView.canGoBack())
            {
              this.holder.owner.activity.webView.goBack();
              bool = true;
            }

          else
          {
              new AlertDialog.Builder(this.holder.owner.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.str_confirmExit).setPositiveButton(R.string.lblOK, new HomeTapExitListener(this)).setNegativeButton(R.string.lblCancel, new ExitCancelListener(this)).show();
              bool = true;
          }
        }
        else
        {
          HtmlModeActivity.setLoading(this.holder.owner.activity, false);
        }
        break;
      case 2:
        // The vertical delta since the last event moves the view and the menu button together,
        // keeping their left and right edges.
        int i = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getCurrentIndex(this.holder.owner.activity);
        int j = paramView.getLeft();
        int k = HtmlModeActivity.getMenuButton(this.holder.owner.activity).getLeft();
        int l = i + paramView.getTop();
        int i1 = paramView.getRight();
        int i2 = HtmlModeActivity.getMenuButton(this.holder.owner.activity).getRight();
        int i3 = i + paramView.getBottom();

        // Ignores moves of 5 px or less at both edges, so small jitter still counts as a tap.
        if ((!HtmlModeActivity.isLoading(this.holder.owner.activity)) || ((Math.abs(l - paramView.getTop()) <= 5) && (Math.abs(i3 - paramView.getBottom()) <= 5)))
          break;
        // Clamps to the content area. With content height 800 and view height 60, a bottom of 830
        // becomes 740..800.
        if (l < 0) {
          i3 = paramView.getHeight() + 0;
          l = 0;
        }

        if (i3 > HtmlModeActivity.getContentHeight(this.holder.owner.activity)) {
          i3 = HtmlModeActivity.getContentHeight(this.holder.owner.activity);
          l = i3 - paramView.getHeight();
        }

        paramView.layout(j, l, i1, i3);
        HtmlModeActivity.getMenuButton(this.holder.owner.activity).layout(k, l, i2, i3);
        HtmlModeActivity.setCurrentIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());
        // Marks a drag, so the release is not treated as a tap.
        HtmlModeActivity.setReady(this.holder.owner.activity, true);

        break;
      }
	return bool;
	}
}

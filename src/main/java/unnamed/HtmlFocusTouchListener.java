/*
 * Touch listener for the HTML-mode content view. When webModeInfo asks to hide the toolbar on
 * touch and the toolbar is visible, any touch hides it and shows the home and menu buttons
 * instead.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

final class HtmlFocusTouchListener
  implements View.OnTouchListener
{
  private HtmlModeSetup setup;

  HtmlFocusTouchListener(HtmlModeSetup setup)
  {
    this.setup = setup;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    if ((this.setup.owner.activity.webModeInfo.hideToolbarOnTouch) && (HtmlModeActivity.getToolBar(this.setup.owner.activity).getVisibility() == View.VISIBLE))
    {
      HtmlModeActivity.getToolBar(this.setup.owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getHomeButton(this.setup.owner.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getMenuButton(this.setup.owner.activity).setVisibility(View.VISIBLE);

    }
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      // Focus is requested on down and up only when the view lacks it. The method returns false,
      // leaving the event to the view.
      if (!view.hasFocus())
        view.requestFocus();
      break;
    }
    return false;
  }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.HtmlModeActivity;

/**
 * Can swap the toolbar for the home and menu buttons on touch, and makes sure the view has focus.
 */
final class HtmlFocusTouchListener
  implements View.OnTouchListener
{
  private HtmlModeSetup holder;

  HtmlFocusTouchListener(HtmlModeSetup paramHtmlModeSetup)
  {
    this.holder = paramHtmlModeSetup;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Only when the page settings ask for it and the toolbar is currently visible.
    if ((this.holder.owner.activity.webModeInfo.hideToolbarOnTouch) && (HtmlModeActivity.getToolBar(this.holder.owner.activity).getVisibility() == 0))
    {
      HtmlModeActivity.getToolBar(this.holder.owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getHomeButton(this.holder.owner.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getMenuButton(this.holder.owner.activity).setVisibility(View.VISIBLE);

    }
    switch (paramMotionEvent.getAction())
    {
    // Press and release both request focus if the view lacks it. Returns false so the view still
    // handles the touch.
    case 0:
    case 1:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    }
    return false;
  }
}

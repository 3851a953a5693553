/*
 * Lets the user drag the touched view up and down, and treats a touch without a drag as a tap.
 * Down records the raw Y and arms scrolling. Move shifts the view and goback by the finger's
 * offset, clamped to the screen. Up, if nothing moved, hides goback and menu and shows toolbar
 * unless displayMode is 1. All drag state lives in fields on the ContentShowView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentDragListener implements View.OnTouchListener
{
  public ContentDragListener(ContentShowView view, ActionItem act)
  {
    contentView = view;
    item = act;
  }

  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      contentView.webviewtool_y = (int)event.getRawY(); 
      contentView.canscroll = true; 
      contentView.change = false; 
      break;
    case MotionEvent.ACTION_UP:
      if (!contentView.change)
      {
        if (item.displayMode != 1) {
          contentView.goback.setVisibility(View.GONE); 
          contentView.menu.setVisibility(View.GONE); 
          contentView.toolbar.setVisibility(View.VISIBLE); 
        }
      }

      contentView.canscroll = false; 
      break;
    case MotionEvent.ACTION_MOVE:
      int offset = (int)event.getRawY() - contentView.webviewtool_y;
      int gobackLeft = contentView.goback.getLeft();
      int left = v.getLeft();
      int top = v.getTop() + offset;
      int gobackRight = contentView.goback.getRight();
      int right = v.getRight();
      int bottom = v.getBottom() + offset;

      // Both checks equal the offset, so moves of 5 px or less are ignored and a slightly shaky
      // touch still counts as a tap on Up.
      if ((!contentView.canscroll) || ((Math.abs(top - v.getTop()) <= 5) && (Math.abs(bottom - v.getBottom()) <= 5)))
        break;
      // Example: with height 100 and screenHeight 1000, a top of -20 becomes 0..100, and a bottom
      // of 1030 becomes 900..1000.
      if (top < 0) {
        top = 0; bottom = 0 + v.getHeight();
      }
      if (bottom > contentView.screenHeight) {
        bottom = contentView.screenHeight;
        top = bottom - v.getHeight();
      }
      v.layout(left, top, right, bottom);
      contentView.goback.layout(gobackLeft, top, gobackRight, bottom);
      // Moving the anchor makes the next offset relative to this move rather than to the first
      // Down.
      contentView.webviewtool_y = (int)event.getRawY();
      contentView.change = true;
    }

    // Returning false leaves the event to the view's other handlers.
    return false;
  }

  private ContentShowView contentView;
  private ActionItem item;
}
